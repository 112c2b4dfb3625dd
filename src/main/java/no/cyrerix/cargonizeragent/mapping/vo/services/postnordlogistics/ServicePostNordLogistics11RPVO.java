/*
 * Bundles the position, rule and default value for the RP service setting. Strings are stored and
 * returned exactly as passed, and the default is an OnOffServicesEnum that can also be null. The
 * class adds no checks, defaults or derived values, so it only carries data between its setters
 * and getters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics11RPVO implements Serializable {
    private String servicePostNordLogistics11RPPos;
    private String servicePostNordLogistics11RPRule;
    /**
     * The enum type limits this default to its constants or null; no fallback is applied when it
     * is unset.
     */
    private OnOffServicesEnum servicePostNordLogistics11RPDefValue;

    @Override
    public String toString() {
        // Lists each declared field on its own line via reflection, so output follows any field
        // change.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics11RPPos() {
        return servicePostNordLogistics11RPPos;
    }

    public void setServicePostNordLogistics11RPPos(String servicePostNordLogistics11RPPos) {
        this.servicePostNordLogistics11RPPos = servicePostNordLogistics11RPPos;
    }

    public String getServicePostNordLogistics11RPRule() {
        return servicePostNordLogistics11RPRule;
    }

    public void setServicePostNordLogistics11RPRule(String servicePostNordLogistics11RPRule) {
        this.servicePostNordLogistics11RPRule = servicePostNordLogistics11RPRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics11RPDefValue() {
        return servicePostNordLogistics11RPDefValue;
    }

    public void setServicePostNordLogistics11RPDefValue(OnOffServicesEnum servicePostNordLogistics11RPDefValue) {
        this.servicePostNordLogistics11RPDefValue = servicePostNordLogistics11RPDefValue;
    }
}
