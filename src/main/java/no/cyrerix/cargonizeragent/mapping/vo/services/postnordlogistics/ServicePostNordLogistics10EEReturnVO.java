/*
 * Holds the position, rule and default value for the EEReturn service setting. The position and
 * rule Strings are kept verbatim with no trimming or format check. The default is typed as
 * OnOffServicesEnum, so only that enum's constants or null fit. Nothing here ties the three values
 * together, so any combination can be stored.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics10EEReturnVO implements Serializable {
    private String servicePostNordLogistics10EEReturnPos;
    private String servicePostNordLogistics10EEReturnRule;
    /**
     * Null until its setter is called; a later call replaces the value, since the class keeps no
     * history.
     */
    private OnOffServicesEnum servicePostNordLogistics10EEReturnDefValue;

    @Override
    public String toString() {
        // Reflective multi-line output of all three fields, printing <null> where a field was
        // never assigned.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics10EEReturnPos() {
        return servicePostNordLogistics10EEReturnPos;
    }

    public void setServicePostNordLogistics10EEReturnPos(String servicePostNordLogistics10EEReturnPos) {
        this.servicePostNordLogistics10EEReturnPos = servicePostNordLogistics10EEReturnPos;
    }

    public String getServicePostNordLogistics10EEReturnRule() {
        return servicePostNordLogistics10EEReturnRule;
    }

    public void setServicePostNordLogistics10EEReturnRule(String servicePostNordLogistics10EEReturnRule) {
        this.servicePostNordLogistics10EEReturnRule = servicePostNordLogistics10EEReturnRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics10EEReturnDefValue() {
        return servicePostNordLogistics10EEReturnDefValue;
    }

    public void setServicePostNordLogistics10EEReturnDefValue(OnOffServicesEnum servicePostNordLogistics10EEReturnDefValue) {
        this.servicePostNordLogistics10EEReturnDefValue = servicePostNordLogistics10EEReturnDefValue;
    }
}
