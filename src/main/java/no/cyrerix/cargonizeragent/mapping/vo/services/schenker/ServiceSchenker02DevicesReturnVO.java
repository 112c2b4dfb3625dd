/*
 * Carries one item as two string settings plus an OnOffServicesEnum default, exposed only through
 * getters and setters that store whatever they receive, null included. It has the same shape as
 * its sibling classes in this package, and ServicesVOSchenker holds one instance of it.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenker02DevicesReturnVO implements Serializable {

    private String serviceSchenker02DevicesReturnPos;
    private String serviceSchenker02DevicesReturnRule;
    private OnOffServicesEnum serviceSchenker02DevicesReturnDefValue;

    @Override
    public String toString() {
        // ReflectionToStringBuilder reads every field by reflection and prints one name=value pair
        // per line. Unset fields show as <null>, so the output is a quick check of which settings
        // were filled in.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }


    public String getServiceSchenker02DevicesReturnPos() {
        return serviceSchenker02DevicesReturnPos;
    }

    public void setServiceSchenker02DevicesReturnPos(String serviceSchenker02DevicesReturnPos) {
        this.serviceSchenker02DevicesReturnPos = serviceSchenker02DevicesReturnPos;
    }

    public String getServiceSchenker02DevicesReturnRule() {
        return serviceSchenker02DevicesReturnRule;
    }

    public void setServiceSchenker02DevicesReturnRule(String serviceSchenker02DevicesReturnRule) {
        this.serviceSchenker02DevicesReturnRule = serviceSchenker02DevicesReturnRule;
    }


    public OnOffServicesEnum getServiceSchenker02DevicesReturnDefValue() {
        return serviceSchenker02DevicesReturnDefValue;
    }

    public void setServiceSchenker02DevicesReturnDefValue(OnOffServicesEnum serviceSchenker02DevicesReturnDefValue) {
        this.serviceSchenker02DevicesReturnDefValue = serviceSchenker02DevicesReturnDefValue;
    }

}
