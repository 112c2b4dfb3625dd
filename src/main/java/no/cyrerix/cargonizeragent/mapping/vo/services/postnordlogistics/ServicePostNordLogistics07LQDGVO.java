/*
 * Keeps the position, rule and default value for the LQDG service setting. Position and rule are
 * free-form Strings stored without checks, while the default is constrained by type to
 * OnOffServicesEnum constants or null. All three start null, and the class has no constructor
 * arguments, so a new instance is empty until each setter runs.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics07LQDGVO implements Serializable {
    private String servicePostNordLogistics07LQDGPos;
    private String servicePostNordLogistics07LQDGRule;
    /**
     * The enum type is the only rule the class enforces, so any text form must be converted before
     * reaching this field.
     */
    private OnOffServicesEnum servicePostNordLogistics07LQDGDefValue;

    @Override
    public String toString() {
        // Multi-line reflective dump, listing fields in declaration order and showing <null> where
        // unset.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics07LQDGPos() {
        return servicePostNordLogistics07LQDGPos;
    }

    public void setServicePostNordLogistics07LQDGPos(String servicePostNordLogistics07LQDGPos) {
        this.servicePostNordLogistics07LQDGPos = servicePostNordLogistics07LQDGPos;
    }

    public String getServicePostNordLogistics07LQDGRule() {
        return servicePostNordLogistics07LQDGRule;
    }

    public void setServicePostNordLogistics07LQDGRule(String servicePostNordLogistics07LQDGRule) {
        this.servicePostNordLogistics07LQDGRule = servicePostNordLogistics07LQDGRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics07LQDGDefValue() {
        return servicePostNordLogistics07LQDGDefValue;
    }

    public void setServicePostNordLogistics07LQDGDefValue(OnOffServicesEnum servicePostNordLogistics07LQDGDefValue) {
        this.servicePostNordLogistics07LQDGDefValue = servicePostNordLogistics07LQDGDefValue;
    }
}
