/*
 * Keeps two strings and an OnOffServicesEnum for one item as a bean with paired get and set
 * methods that follow bean naming. ServicesVOSchenker reaches it through
 * getServiceSchenker05PrivateDeliveryVO.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenker05PrivateDeliveryVO implements Serializable {


    private String serviceSchenker05PrivateDeliveryPos;
    private String serviceSchenker05PrivateDeliveryRule;
    private OnOffServicesEnum serviceSchenker05PrivateDeliveryDefValue;
    /**
     * MULTI_LINE_STYLE prints the class name and identity hash first, then each field on its own
     * line inside square brackets.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceSchenker05PrivateDeliveryPos() {
        return serviceSchenker05PrivateDeliveryPos;
    }

    /**
     * No validation takes place: a blank, null or any other string is accepted and later returned
     * unchanged by the getter.
     */
    public void setServiceSchenker05PrivateDeliveryPos(String serviceSchenker05PrivateDeliveryPos) {
        this.serviceSchenker05PrivateDeliveryPos = serviceSchenker05PrivateDeliveryPos;
    }

    public String getServiceSchenker05PrivateDeliveryRule() {
        return serviceSchenker05PrivateDeliveryRule;
    }

    public void setServiceSchenker05PrivateDeliveryRule(String serviceSchenker05PrivateDeliveryRule) {
        this.serviceSchenker05PrivateDeliveryRule = serviceSchenker05PrivateDeliveryRule;
    }

    public OnOffServicesEnum getServiceSchenker05PrivateDeliveryDefValue() {
        return serviceSchenker05PrivateDeliveryDefValue;
    }

    public void setServiceSchenker05PrivateDeliveryDefValue(OnOffServicesEnum serviceSchenker05PrivateDeliveryDefValue) {
        this.serviceSchenker05PrivateDeliveryDefValue = serviceSchenker05PrivateDeliveryDefValue;
    }
}
