/*
 * Holds the settings for one KHS service option as a serializable bean filled through setters
 * after the empty constructor: a position string, a rule string and a default given as an
 * OnOffServicesEnum.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.khs;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceKHS01HeatVO implements Serializable{
    private String serviceKHS01HeatPos;
    private String serviceKHS01HeatRule;
    /**
     * Typed as the enum rather than a string, so only that enum's constants or null can be stored.
     */
    private OnOffServicesEnum serviceKHS01HeatDefValue;

    /**
     * Reflection output lists all three fields on separate lines, with null shown as <null>.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServiceKHS01HeatVO() {
    }

    public String getServiceKHS01HeatPos() {
        return serviceKHS01HeatPos;
    }

    public void setServiceKHS01HeatPos(String serviceKHS01HeatPos) {
        this.serviceKHS01HeatPos = serviceKHS01HeatPos;
    }

    public String getServiceKHS01HeatRule() {
        return serviceKHS01HeatRule;
    }

    public void setServiceKHS01HeatRule(String serviceKHS01HeatRule) {
        this.serviceKHS01HeatRule = serviceKHS01HeatRule;
    }

    public OnOffServicesEnum getServiceKHS01HeatDefValue() {
        return serviceKHS01HeatDefValue;
    }

    public void setServiceKHS01HeatDefValue(OnOffServicesEnum serviceKHS01HeatDefValue) {
        this.serviceKHS01HeatDefValue = serviceKHS01HeatDefValue;
    }
}
