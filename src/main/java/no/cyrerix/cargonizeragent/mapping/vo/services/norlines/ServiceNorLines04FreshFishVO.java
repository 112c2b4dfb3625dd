/*
 * Holds the FreshFish option for NorLines, the fourth of the five beans kept by
 * ServicesVONorLines. It has a position string, a rule string and an OnOffServicesEnum default,
 * and it is a serializable bean created empty and filled field by field through its setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceNorLines04FreshFishVO implements Serializable{
    private String serviceNorLines04FreshFishPos;
    /**
     * Stored as given, with no parsing or checks, so any string or null is accepted.
     */
    private String serviceNorLines04FreshFishRule;
    private OnOffServicesEnum serviceNorLines04FreshFishDefValue;

    /**
     * Reflection prints each of the three fields on its own line, so no edit is needed here when
     * fields change.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceNorLines04FreshFishVO() {
    }

    public String getServiceNorLines04FreshFishPos() {
        return serviceNorLines04FreshFishPos;
    }

    public void setServiceNorLines04FreshFishPos(String serviceNorLines04FreshFishPos) {
        this.serviceNorLines04FreshFishPos = serviceNorLines04FreshFishPos;
    }

    public String getServiceNorLines04FreshFishRule() {
        return serviceNorLines04FreshFishRule;
    }

    public void setServiceNorLines04FreshFishRule(String serviceNorLines04FreshFishRule) {
        this.serviceNorLines04FreshFishRule = serviceNorLines04FreshFishRule;
    }

    public OnOffServicesEnum getServiceNorLines04FreshFishDefValue() {
        return serviceNorLines04FreshFishDefValue;
    }

    public void setServiceNorLines04FreshFishDefValue(OnOffServicesEnum serviceNorLines04FreshFishDefValue) {
        this.serviceNorLines04FreshFishDefValue = serviceNorLines04FreshFishDefValue;
    }
}
