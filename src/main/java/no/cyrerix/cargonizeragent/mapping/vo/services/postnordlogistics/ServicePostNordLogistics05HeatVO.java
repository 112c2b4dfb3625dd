/*
 * Carries the position, rule and default value for the heat service setting. Position and rule are
 * plain Strings with no checks, and the default is an OnOffServicesEnum that stays null until set.
 * The instance serializes because its fields are Strings and an enum. It compares by identity,
 * since equals and hashCode are not overridden.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics05HeatVO implements Serializable {
    private String servicePostNordLogistics05HeatPos;
    private String servicePostNordLogistics05HeatRule;
    /**
     * Typed as the enum rather than text, so only its constants or null can be stored; converting
     * from text happens before the setter.
     */
    private OnOffServicesEnum servicePostNordLogistics05HeatDefValue;

    @Override
    public String toString() {
        // Reflective multi-line dump of every declared field, with <null> shown for unset ones.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics05HeatPos() {
        return servicePostNordLogistics05HeatPos;
    }

    public void setServicePostNordLogistics05HeatPos(String servicePostNordLogistics05HeatPos) {
        this.servicePostNordLogistics05HeatPos = servicePostNordLogistics05HeatPos;
    }

    public String getServicePostNordLogistics05HeatRule() {
        return servicePostNordLogistics05HeatRule;
    }

    public void setServicePostNordLogistics05HeatRule(String servicePostNordLogistics05HeatRule) {
        this.servicePostNordLogistics05HeatRule = servicePostNordLogistics05HeatRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics05HeatDefValue() {
        return servicePostNordLogistics05HeatDefValue;
    }

    public void setServicePostNordLogistics05HeatDefValue(OnOffServicesEnum servicePostNordLogistics05HeatDefValue) {
        this.servicePostNordLogistics05HeatDefValue = servicePostNordLogistics05HeatDefValue;
    }
}
