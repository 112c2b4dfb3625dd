/*
 * Stores a Pos string, a Rule string and an OnOffServicesEnum default for one item. It has only
 * the implicit no-argument constructor, so a caller creates it empty and fills it through the
 * setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenker03HeatVO implements Serializable {


    private String serviceSchenker03HeatPos;
    private String serviceSchenker03HeatRule;
    /**
     * Unlike the two strings this field is typed, so only OnOffServicesEnum constants or null can
     * be stored in it.
     */
    private OnOffServicesEnum serviceSchenker03HeatDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceSchenker03HeatPos() {
        return serviceSchenker03HeatPos;
    }

    public void setServiceSchenker03HeatPos(String serviceSchenker03HeatPos) {
        this.serviceSchenker03HeatPos = serviceSchenker03HeatPos;
    }

    public String getServiceSchenker03HeatRule() {
        return serviceSchenker03HeatRule;
    }

    /**
     * Stores the reference as given, with no trimming or format check, so an empty or malformed
     * rule is kept unchanged.
     */
    public void setServiceSchenker03HeatRule(String serviceSchenker03HeatRule) {
        this.serviceSchenker03HeatRule = serviceSchenker03HeatRule;
    }


    public OnOffServicesEnum getServiceSchenker03HeatDefValue() {
        return serviceSchenker03HeatDefValue;
    }

    public void setServiceSchenker03HeatDefValue(OnOffServicesEnum serviceSchenker03HeatDefValue) {
        this.serviceSchenker03HeatDefValue = serviceSchenker03HeatDefValue;
    }


}
