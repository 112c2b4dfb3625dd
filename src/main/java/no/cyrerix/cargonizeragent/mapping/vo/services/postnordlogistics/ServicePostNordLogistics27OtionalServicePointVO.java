/*
 * Holds the settings of one optional PostNord Logistics service entry in a mapping: two strings,
 * ending in Pos and Rules, and an OnOffServicesEnum default value. Nothing is validated or given a
 * default, so each field stays null until its setter runs, and every setter accepts null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable with no custom logic, so default Java serialization writes all three fields as they
 * stand.
 */
public class ServicePostNordLogistics27OtionalServicePointVO implements Serializable {
    private String servicePostNordLogistics27Pos;
    private String servicePostNordLogistics27Rules;
    /**
     * Typed as the enum, so only its constants or null can be stored; the setter below does no
     * conversion from text.
     */
    private OnOffServicesEnum servicePostNordLogistics27DefValue;

    /**
     * Reflection lists every declared field by name in multi-line style, so a field added later
     * shows up here without editing this method; an unset field prints as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics27Pos() {
        return servicePostNordLogistics27Pos;
    }

    public void setServicePostNordLogistics27Pos(String servicePostNordLogistics27Pos) {
        this.servicePostNordLogistics27Pos = servicePostNordLogistics27Pos;
    }

    public String getServicePostNordLogistics27Rules() {
        return servicePostNordLogistics27Rules;
    }

    public void setServicePostNordLogistics27Rules(String servicePostNordLogistics27Rules) {
        this.servicePostNordLogistics27Rules = servicePostNordLogistics27Rules;
    }

    public OnOffServicesEnum getServicePostNordLogistics27DefValue() {
        return servicePostNordLogistics27DefValue;
    }

    public void setServicePostNordLogistics27DefValue(OnOffServicesEnum servicePostNordLogistics27DefValue) {
        this.servicePostNordLogistics27DefValue = servicePostNordLogistics27DefValue;
    }
}
