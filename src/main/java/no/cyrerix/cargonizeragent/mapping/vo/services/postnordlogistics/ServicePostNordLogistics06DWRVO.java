/*
 * Stores the position, rule and default value for the DWR service setting as a mutable holder. The
 * two Strings are returned exactly as stored, and the OnOffServicesEnum default is limited to that
 * enum's constants or null. No field is validated or filled in by this class, so every value comes
 * from callers of the setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics06DWRVO implements Serializable {
    private String servicePostNordLogistics06DWRPos;
    private String servicePostNordLogistics06DWRRule;
    /**
     * Null until set; a reader must decide what an absent default means, because this class never
     * supplies one.
     */
    private OnOffServicesEnum servicePostNordLogistics06DWRDefValue;

    @Override
    public String toString() {
        // Prints each field on its own line through reflection, so output always matches the
        // current set of fields.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics06DWRPos() {
        return servicePostNordLogistics06DWRPos;
    }

    public void setServicePostNordLogistics06DWRPos(String servicePostNordLogistics06DWRPos) {
        this.servicePostNordLogistics06DWRPos = servicePostNordLogistics06DWRPos;
    }

    public String getServicePostNordLogistics06DWRRule() {
        return servicePostNordLogistics06DWRRule;
    }

    public void setServicePostNordLogistics06DWRRule(String servicePostNordLogistics06DWRRule) {
        this.servicePostNordLogistics06DWRRule = servicePostNordLogistics06DWRRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics06DWRDefValue() {
        return servicePostNordLogistics06DWRDefValue;
    }

    public void setServicePostNordLogistics06DWRDefValue(OnOffServicesEnum servicePostNordLogistics06DWRDefValue) {
        this.servicePostNordLogistics06DWRDefValue = servicePostNordLogistics06DWRDefValue;
    }
}
