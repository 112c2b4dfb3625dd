/*
 * Keeps the position, rule and default value for the NBS service setting in a mutable object with
 * no validation. Position and rule are free-form Strings, and the default is limited by type to
 * OnOffServicesEnum constants or null. Each setter simply overwrites its field, so the last call
 * wins.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics14NBSVO implements Serializable {
    private String servicePostNordLogistics14NBSPos;
    private String servicePostNordLogistics14NBSRule;
    /**
     * The enum type is the only restriction; any mapping from text to a constant is done before
     * this setter.
     */
    private OnOffServicesEnum servicePostNordLogistics14NBSDefValue;

    @Override
    public String toString() {
        // Reflective multi-line dump, one field per line, kept in step with the fields
        // automatically.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics14NBSPos() {
        return servicePostNordLogistics14NBSPos;
    }

    public void setServicePostNordLogistics14NBSPos(String servicePostNordLogistics14NBSPos) {
        this.servicePostNordLogistics14NBSPos = servicePostNordLogistics14NBSPos;
    }

    public String getServicePostNordLogistics14NBSRule() {
        return servicePostNordLogistics14NBSRule;
    }

    public void setServicePostNordLogistics14NBSRule(String servicePostNordLogistics14NBSRule) {
        this.servicePostNordLogistics14NBSRule = servicePostNordLogistics14NBSRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics14NBSDefValue() {
        return servicePostNordLogistics14NBSDefValue;
    }

    public void setServicePostNordLogistics14NBSDefValue(OnOffServicesEnum servicePostNordLogistics14NBSDefValue) {
        this.servicePostNordLogistics14NBSDefValue = servicePostNordLogistics14NBSDefValue;
    }
}
