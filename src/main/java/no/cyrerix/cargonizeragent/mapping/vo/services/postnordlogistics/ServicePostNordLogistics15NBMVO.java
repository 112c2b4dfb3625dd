/*
 * Holds the position, rule and default value for the NBM service setting. Position and rule
 * Strings pass through unchanged, and the default is an OnOffServicesEnum that remains null until
 * set. The class carries data only and never derives or checks a value, so consistency between
 * fields is up to its callers.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics15NBMVO implements Serializable {
    private String servicePostNordLogistics15NBMPos;
    private String servicePostNordLogistics15NBMRule;
    /**
     * Typed to OnOffServicesEnum, so only its constants or null are possible; no default is filled
     * in when unset.
     */
    private OnOffServicesEnum servicePostNordLogistics15NBMDefValue;

    @Override
    public String toString() {
        // Prints every declared field via reflection, one per line, with <null> for missing
        // values.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics15NBMPos() {
        return servicePostNordLogistics15NBMPos;
    }

    public void setServicePostNordLogistics15NBMPos(String servicePostNordLogistics15NBMPos) {
        this.servicePostNordLogistics15NBMPos = servicePostNordLogistics15NBMPos;
    }

    public String getServicePostNordLogistics15NBMRule() {
        return servicePostNordLogistics15NBMRule;
    }

    public void setServicePostNordLogistics15NBMRule(String servicePostNordLogistics15NBMRule) {
        this.servicePostNordLogistics15NBMRule = servicePostNordLogistics15NBMRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics15NBMDefValue() {
        return servicePostNordLogistics15NBMDefValue;
    }

    public void setServicePostNordLogistics15NBMDefValue(OnOffServicesEnum servicePostNordLogistics15NBMDefValue) {
        this.servicePostNordLogistics15NBMDefValue = servicePostNordLogistics15NBMDefValue;
    }
}
