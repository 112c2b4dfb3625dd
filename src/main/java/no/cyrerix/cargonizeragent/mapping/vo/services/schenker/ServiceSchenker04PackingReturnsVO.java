/*
 * Groups the Pos, Rule and default-value settings for one item into a serializable bean. Getters
 * return the stored references directly and setters overwrite them, so two callers sharing one
 * instance see each other's changes.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenker;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable is only a marker here; none of the three fields is transient, so each one is
 * included when the object is serialized.
 */
public class ServiceSchenker04PackingReturnsVO implements Serializable {


    private String serviceSchenker04PackingReturnsPos;
    private String serviceSchenker04PackingReturnsRule;
    private OnOffServicesEnum serviceSchenker04PackingReturnsDefValue;

    @Override
    public String toString() {
        // Builds the text fresh on each call from the current field values, so it reflects any
        // setter call made before it.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceSchenker04PackingReturnsPos() {
        return serviceSchenker04PackingReturnsPos;
    }

    public void setServiceSchenker04PackingReturnsPos(String serviceSchenker04PackingReturnsPos) {
        this.serviceSchenker04PackingReturnsPos = serviceSchenker04PackingReturnsPos;
    }

    public String getServiceSchenker04PackingReturnsRule() {
        return serviceSchenker04PackingReturnsRule;
    }

    public void setServiceSchenker04PackingReturnsRule(String serviceSchenker04PackingReturnsRule) {
        this.serviceSchenker04PackingReturnsRule = serviceSchenker04PackingReturnsRule;
    }

    public OnOffServicesEnum getServiceSchenker04PackingReturnsDefValue() {
        return serviceSchenker04PackingReturnsDefValue;
    }

    public void setServiceSchenker04PackingReturnsDefValue(OnOffServicesEnum serviceSchenker04PackingReturnsDefValue) {
        this.serviceSchenker04PackingReturnsDefValue = serviceSchenker04PackingReturnsDefValue;
    }


}
