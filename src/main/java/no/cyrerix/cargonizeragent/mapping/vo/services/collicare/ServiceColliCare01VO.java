/*
 * Holds one on/off service's settings: a position string, a rule string and a default of type
 * OnOffServicesEnum. Each field is null until its setter is called. Setters store the given
 * reference with no checking, so null or empty strings pass through to whatever reads them.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.collicare;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceColliCare01VO implements Serializable {

    private String serviceColliCare01Pos;
    private String serviceColliCare01Rule;
    private OnOffServicesEnum serviceColliCare01DefValue;


    /**
     * Builds the text by reflection over the fields, one per line, so a field added later appears
     * here without editing this method.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceColliCare01Pos() {
        return serviceColliCare01Pos;
    }

    public void setServiceColliCare01Pos(String serviceColliCare01Pos) {
        this.serviceColliCare01Pos = serviceColliCare01Pos;
    }

    public String getServiceColliCare01Rule() {
        return serviceColliCare01Rule;
    }

    public void setServiceColliCare01Rule(String serviceColliCare01Rule) {
        this.serviceColliCare01Rule = serviceColliCare01Rule;
    }

    public OnOffServicesEnum getServiceColliCare01DefValue() {
        return serviceColliCare01DefValue;
    }

    public void setServiceColliCare01DefValue(OnOffServicesEnum serviceColliCare01DefValue) {
        this.serviceColliCare01DefValue = serviceColliCare01DefValue;
    }
}
