/*
 * Holds the Heat option for NorLines as a position string, a rule string and an OnOffServicesEnum
 * default. The bean is serializable, starts empty and is filled through its setters, and
 * ServicesVONorLines keeps it beside four sibling beans of the same shape.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceNorLines01HeatVO implements Serializable{
    private String serviceNorLines01HeatPos;
    private String serviceNorLines01HeatRule;
    /**
     * Only that enum's constants or null fit here, unlike the free-form strings above.
     */
    private OnOffServicesEnum serviceNorLines01HeatDefValue;

    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Every field is null until set, and no setter checks its argument.
     */
    public ServiceNorLines01HeatVO() {
    }

    public String getServiceNorLines01HeatPos() {
        return serviceNorLines01HeatPos;
    }

    public void setServiceNorLines01HeatPos(String serviceNorLines01HeatPos) {
        this.serviceNorLines01HeatPos = serviceNorLines01HeatPos;
    }

    public String getServiceNorLines01HeatRule() {
        return serviceNorLines01HeatRule;
    }

    public void setServiceNorLines01HeatRule(String serviceNorLines01HeatRule) {
        this.serviceNorLines01HeatRule = serviceNorLines01HeatRule;
    }

    public OnOffServicesEnum getServiceNorLines01HeatDefValue() {
        return serviceNorLines01HeatDefValue;
    }

    public void setServiceNorLines01HeatDefValue(OnOffServicesEnum serviceNorLines01HeatDefValue) {
        this.serviceNorLines01HeatDefValue = serviceNorLines01HeatDefValue;
    }
}
