/*
 * Carries the same three-value shape as the other service classes in this package, two strings
 * plus an OnOffServicesEnum default, for the split slot of ServicesVOPostNordLogistics. It is a
 * plain holder: setters store values unchanged, getters return them, and toString dumps them.
 * Nothing links the three values, so callers must set each one they need.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics29SplitDesVO implements Serializable {
    private String servicePostNordLogistics29SDPos;
    private String servicePostNordLogistics29SDRule;
    private OnOffServicesEnum servicePostNordLogistics29SDDefValue;

    @Override
    public String toString() {
        // Reflection picks up all three instance fields, so the printed block tracks the field
        // list with no upkeep; a null value prints as <null>.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics29SDPos() {
        return servicePostNordLogistics29SDPos;
    }

    /**
     * No validation: null or empty strings are stored as given and come back unchanged from the
     * getter.
     */
    public void setServicePostNordLogistics29SDPos(String servicePostNordLogistics29SDPos) {
        this.servicePostNordLogistics29SDPos = servicePostNordLogistics29SDPos;
    }

    public String getServicePostNordLogistics29SDRule() {
        return servicePostNordLogistics29SDRule;
    }

    public void setServicePostNordLogistics29SDRule(String servicePostNordLogistics29SDRule) {
        this.servicePostNordLogistics29SDRule = servicePostNordLogistics29SDRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics29SDDefValue() {
        return servicePostNordLogistics29SDDefValue;
    }

    /**
     * Passing null clears the default; a fresh instance already has it null.
     */
    public void setServicePostNordLogistics29SDDefValue(OnOffServicesEnum servicePostNordLogistics29SDDefValue) {
        this.servicePostNordLogistics29SDDefValue = servicePostNordLogistics29SDDefValue;
    }
}
