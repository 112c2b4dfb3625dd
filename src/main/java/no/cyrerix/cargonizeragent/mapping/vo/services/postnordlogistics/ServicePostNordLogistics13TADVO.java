/*
 * Stores the position, rule and default value for the TAD service setting. The Strings are kept as
 * given, with no trimming, parsing or length checks. The default is typed as OnOffServicesEnum, so
 * it holds one of that enum's constants or null. Equality uses object identity, because equals and
 * hashCode are not overridden.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics13TADVO implements Serializable {
    private String servicePostNordLogistics13TADPos;
    private String servicePostNordLogistics13TADRule;
    /**
     * Null until assigned, and a reader must treat that as distinct from any enum constant.
     */
    private OnOffServicesEnum servicePostNordLogistics13TADDefValue;

    @Override
    public String toString() {
        // Builds a multi-line listing of all fields through reflection at call time, showing
        // <null> for unset ones.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics13TADPos() {
        return servicePostNordLogistics13TADPos;
    }

    public void setServicePostNordLogistics13TADPos(String servicePostNordLogistics13TADPos) {
        this.servicePostNordLogistics13TADPos = servicePostNordLogistics13TADPos;
    }

    public String getServicePostNordLogistics13TADRule() {
        return servicePostNordLogistics13TADRule;
    }

    public void setServicePostNordLogistics13TADRule(String servicePostNordLogistics13TADRule) {
        this.servicePostNordLogistics13TADRule = servicePostNordLogistics13TADRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics13TADDefValue() {
        return servicePostNordLogistics13TADDefValue;
    }

    public void setServicePostNordLogistics13TADDefValue(OnOffServicesEnum servicePostNordLogistics13TADDefValue) {
        this.servicePostNordLogistics13TADDefValue = servicePostNordLogistics13TADDefValue;
    }
}
