/*
 * Holds three settings as a mutable bean: two strings and one OnOffServicesEnum value. Each is
 * read and written through a plain getter and setter with no checks, so any of them may be null
 * until set, and nothing here derives one value from another.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenker01DPRVO implements Serializable {
    private String serviceSchenker01DPRPos;
    private String serviceSchenker01DPRRule;
    /**
     * The accessors and the reflective toString both use this exact field name, ending in
     * DPRPDefValue, so references elsewhere must match that spelling.
     */
    private OnOffServicesEnum serviceSchenker01DPRPDefValue;

    @Override
    public String toString() {
        // Reads the fields by reflection at call time, so the text always shows the values current
        // at that moment.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceSchenker01DPRPos() {
        return serviceSchenker01DPRPos;
    }

    public void setServiceSchenker01DPRPos(String serviceSchenker01DPRPos) {
        this.serviceSchenker01DPRPos = serviceSchenker01DPRPos;
    }

    public String getServiceSchenker01DPRRule() {
        return serviceSchenker01DPRRule;
    }

    public void setServiceSchenker01DPRRule(String serviceSchenker01DPRRule) {
        this.serviceSchenker01DPRRule = serviceSchenker01DPRRule;
    }

    public OnOffServicesEnum getServiceSchenker01DPRPDefValue() {
        return serviceSchenker01DPRPDefValue;
    }

    public void setServiceSchenker01DPRPDefValue(OnOffServicesEnum serviceSchenker01DPRPDefValue) {
        this.serviceSchenker01DPRPDefValue = serviceSchenker01DPRPDefValue;
    }
}
