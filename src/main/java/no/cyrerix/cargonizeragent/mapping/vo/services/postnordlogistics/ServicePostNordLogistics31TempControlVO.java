/*
 * Stores one service slot for ServicesVOPostNordLogistics as two strings and an OnOffServicesEnum
 * default. Unlike the sibling classes, its field names carry no letter suffix after the number.
 * Values go in through setters and come out through getters unchanged, with no checks on any of
 * them. toString prints the fields reflectively for logging.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics31TempControlVO implements Serializable {
    private String servicePostNordLogistics31Pos;
    private String servicePostNordLogistics31Rule;
    private OnOffServicesEnum servicePostNordLogistics31DefValue;

    @Override
    public String toString() {
        // Each instance field is printed on its own line under the class name, and a null field
        // shows as <null>.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics31Pos() {
        return servicePostNordLogistics31Pos;
    }

    /**
     * The value is kept as given, null included; callers that need a non-empty value must check it
     * themselves.
     */
    public void setServicePostNordLogistics31Pos(String servicePostNordLogistics31Pos) {
        this.servicePostNordLogistics31Pos = servicePostNordLogistics31Pos;
    }

    public String getServicePostNordLogistics31Rule() {
        return servicePostNordLogistics31Rule;
    }

    public void setServicePostNordLogistics31Rule(String servicePostNordLogistics31Rule) {
        this.servicePostNordLogistics31Rule = servicePostNordLogistics31Rule;
    }

    /**
     * Returns null until the setter has run, so readers must handle an unset default.
     */
    public OnOffServicesEnum getServicePostNordLogistics31DefValue() {
        return servicePostNordLogistics31DefValue;
    }

    public void setServicePostNordLogistics31DefValue(OnOffServicesEnum servicePostNordLogistics31DefValue) {
        this.servicePostNordLogistics31DefValue = servicePostNordLogistics31DefValue;
    }
}
