/*
 * Keeps two strings and an OnOffServicesEnum default for the service slot held by
 * ServicesVOPostNordLogistics under the matching 32 getter and setter. It is a passive holder:
 * each setter overwrites its field, each getter returns the stored reference, and toString dumps
 * all fields reflectively. No value has a default other than null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics32IDVO implements Serializable {
    private String servicePostNordLogistics32IDPos;
    private String servicePostNordLogistics32IDRule;
    private OnOffServicesEnum servicePostNordLogistics32IDDefValue;

    @Override
    public String toString() {
        // Reflective, multi-line dump of the fields; newly added instance fields appear
        // automatically, while static or transient ones are left out.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics32IDPos() {
        return servicePostNordLogistics32IDPos;
    }

    /**
     * Overwrites any earlier value with no check; null and empty strings are kept as they are.
     */
    public void setServicePostNordLogistics32IDPos(String servicePostNordLogistics32IDPos) {
        this.servicePostNordLogistics32IDPos = servicePostNordLogistics32IDPos;
    }

    public String getServicePostNordLogistics32IDRule() {
        return servicePostNordLogistics32IDRule;
    }

    public void setServicePostNordLogistics32IDRule(String servicePostNordLogistics32IDRule) {
        this.servicePostNordLogistics32IDRule = servicePostNordLogistics32IDRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics32IDDefValue() {
        return servicePostNordLogistics32IDDefValue;
    }

    /**
     * Null is stored like any other value, so a later getter call returns null.
     */
    public void setServicePostNordLogistics32IDDefValue(OnOffServicesEnum servicePostNordLogistics32IDDefValue) {
        this.servicePostNordLogistics32IDDefValue = servicePostNordLogistics32IDDefValue;
    }
}
