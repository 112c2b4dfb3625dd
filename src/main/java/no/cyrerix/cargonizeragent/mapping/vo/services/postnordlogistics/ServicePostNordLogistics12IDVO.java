/*
 * Carries the position, rule and default value for the ID service setting as a mutable value
 * holder. Position and rule are unchecked Strings, and the default is typed to OnOffServicesEnum.
 * All fields start null, and an instance is serializable because it holds only Strings and an
 * enum.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics12IDVO implements Serializable {
    private String servicePostNordLogistics12IDPos;
    private String servicePostNordLogistics12IDRule;
    /**
     * Only OnOffServicesEnum constants or null can be stored; the setter does not reject null.
     */
    private OnOffServicesEnum servicePostNordLogistics12IDDefValue;

    @Override
    public String toString() {
        // Reflection prints every field, one per line, with the class name and identity hash as
        // header.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics12IDPos() {
        return servicePostNordLogistics12IDPos;
    }

    public void setServicePostNordLogistics12IDPos(String servicePostNordLogistics12IDPos) {
        this.servicePostNordLogistics12IDPos = servicePostNordLogistics12IDPos;
    }

    public String getServicePostNordLogistics12IDRule() {
        return servicePostNordLogistics12IDRule;
    }

    public void setServicePostNordLogistics12IDRule(String servicePostNordLogistics12IDRule) {
        this.servicePostNordLogistics12IDRule = servicePostNordLogistics12IDRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics12IDDefValue() {
        return servicePostNordLogistics12IDDefValue;
    }

    public void setServicePostNordLogistics12IDDefValue(OnOffServicesEnum servicePostNordLogistics12IDDefValue) {
        this.servicePostNordLogistics12IDDefValue = servicePostNordLogistics12IDDefValue;
    }
}
