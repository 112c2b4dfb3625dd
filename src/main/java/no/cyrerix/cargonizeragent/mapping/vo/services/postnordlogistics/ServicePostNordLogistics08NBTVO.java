/*
 * Groups the position, rule and default value for the NBT service setting in a plain mutable
 * object. The Strings pass through their accessors unchanged, and the default is an
 * OnOffServicesEnum that stays null until assigned. Equality is by identity, and serialization
 * relies on String and enum fields.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics08NBTVO implements Serializable {
    private String servicePostNordLogistics08NBTPos;
    private String servicePostNordLogistics08NBTRule;
    /**
     * Restricted by type to OnOffServicesEnum constants or null; the setter accepts null and
     * overwrites any earlier value.
     */
    private OnOffServicesEnum servicePostNordLogistics08NBTDefValue;

    @Override
    public String toString() {
        // Reflection builds the output at call time, so new fields are listed automatically, each
        // on its own line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics08NBTPos() {
        return servicePostNordLogistics08NBTPos;
    }

    public void setServicePostNordLogistics08NBTPos(String servicePostNordLogistics08NBTPos) {
        this.servicePostNordLogistics08NBTPos = servicePostNordLogistics08NBTPos;
    }

    public String getServicePostNordLogistics08NBTRule() {
        return servicePostNordLogistics08NBTRule;
    }

    public void setServicePostNordLogistics08NBTRule(String servicePostNordLogistics08NBTRule) {
        this.servicePostNordLogistics08NBTRule = servicePostNordLogistics08NBTRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics08NBTDefValue() {
        return servicePostNordLogistics08NBTDefValue;
    }

    public void setServicePostNordLogistics08NBTDefValue(OnOffServicesEnum servicePostNordLogistics08NBTDefValue) {
        this.servicePostNordLogistics08NBTDefValue = servicePostNordLogistics08NBTDefValue;
    }
}
