/*
 * Holds the Freeze option for NorLines, the third of the five beans in ServicesVONorLines, as a
 * position string, a rule string and an OnOffServicesEnum default. It is Serializable and built
 * empty, then filled by its setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceNorLines03FreezeVO implements Serializable{
    private String serviceNorLines03FreezePos;
    private String serviceNorLines03FreezeRule;
    /**
     * Enum-typed, so a value outside OnOffServicesEnum cannot be stored, though null can.
     */
    private OnOffServicesEnum serviceNorLines03FreezeDefValue;

    /**
     * Output starts with the class name and identity hash, then lists one field per line.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceNorLines03FreezeVO() {
    }

    /**
     * Returns null until the setter runs.
     */
    public String getServiceNorLines03FreezePos() {
        return serviceNorLines03FreezePos;
    }

    public void setServiceNorLines03FreezePos(String serviceNorLines03FreezePos) {
        this.serviceNorLines03FreezePos = serviceNorLines03FreezePos;
    }

    public String getServiceNorLines03FreezeRule() {
        return serviceNorLines03FreezeRule;
    }

    public void setServiceNorLines03FreezeRule(String serviceNorLines03FreezeRule) {
        this.serviceNorLines03FreezeRule = serviceNorLines03FreezeRule;
    }

    public OnOffServicesEnum getServiceNorLines03FreezeDefValue() {
        return serviceNorLines03FreezeDefValue;
    }

    public void setServiceNorLines03FreezeDefValue(OnOffServicesEnum serviceNorLines03FreezeDefValue) {
        this.serviceNorLines03FreezeDefValue = serviceNorLines03FreezeDefValue;
    }
}
