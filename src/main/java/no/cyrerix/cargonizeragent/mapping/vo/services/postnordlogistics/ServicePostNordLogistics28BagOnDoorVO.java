/*
 * Holds the settings for one service slot of ServicesVOPostNordLogistics: two free-form strings
 * and a default of type OnOffServicesEnum. All three stay null until their setter is called.
 * Setters store what they are given, getters hand it back, and toString prints the lot; no method
 * checks or converts a value.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics28BagOnDoorVO {
    private String servicePostNordLogistics28BODPos;
    private String servicePostNordLogistics28BODRule;
    private OnOffServicesEnum servicePostNordLogistics28BODDefValue;

    /**
     * Pretty print the object.
     */
    @Override
    public String toString() {
        // ReflectionToStringBuilder reads every non-static, non-transient field by reflection, so
        // a field added later shows up without editing this method. MULTI_LINE_STYLE puts each
        // field on its own line, and a null field prints as <null>.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics28BODPos() {
        return servicePostNordLogistics28BODPos;
    }

    /**
     * Stores the string unchanged, whether it is null, empty or padded; nothing here trims or
     * validates it.
     */
    public void setServicePostNordLogistics28BODPos(String servicePostNordLogistics28BODPos) {
        this.servicePostNordLogistics28BODPos = servicePostNordLogistics28BODPos;
    }

    public String getServicePostNordLogistics28BODRule() {
        return servicePostNordLogistics28BODRule;
    }

    public void setServicePostNordLogistics28BODRule(String servicePostNordLogistics28BODRule) {
        this.servicePostNordLogistics28BODRule = servicePostNordLogistics28BODRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics28BODDefValue() {
        return servicePostNordLogistics28BODDefValue;
    }

    /**
     * Null is accepted and leaves the default unset, the same state a new instance starts in.
     */
    public void setServicePostNordLogistics28BODDefValue(OnOffServicesEnum servicePostNordLogistics28BODDefValue) {
        this.servicePostNordLogistics28BODDefValue = servicePostNordLogistics28BODDefValue;
    }
}
