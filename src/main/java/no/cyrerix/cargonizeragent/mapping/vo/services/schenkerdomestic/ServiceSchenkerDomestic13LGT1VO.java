/*
 * Holds the settings of Schenker domestic service 13 (LGT1): two strings, ending in Pos and Rule,
 * and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one instance in
 * serviceSD13VO. Every field starts null, and each setter overwrites its field with no checks.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenkerDomestic13LGT1VO implements Serializable {
    private String serviceSchenkerDomsetic13Pos;
    /**
     * Named Rule, not PosRule as in the other Schenker service VOs, so code that copies fields
     * between these classes by name must treat this one apart.
     */
    private String serviceSchenkerDomsetic13Rule;
    private OnOffServicesEnum serviceSchenkerDomsetic13DefValue;

    /**
     * Built by reflection in multi-line style, so every field appears by name and a null field
     * prints as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic13Pos() {
        return serviceSchenkerDomsetic13Pos;
    }

    public void setServiceSchenkerDomsetic13Pos(String serviceSchenkerDomsetic13Pos) {
        this.serviceSchenkerDomsetic13Pos = serviceSchenkerDomsetic13Pos;
    }

    public String getServiceSchenkerDomsetic13Rule() {
        return serviceSchenkerDomsetic13Rule;
    }

    public void setServiceSchenkerDomsetic13Rule(String serviceSchenkerDomsetic13Rule) {
        this.serviceSchenkerDomsetic13Rule = serviceSchenkerDomsetic13Rule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic13DefValue() {
        return serviceSchenkerDomsetic13DefValue;
    }

    public void setServiceSchenkerDomsetic13DefValue(OnOffServicesEnum serviceSchenkerDomsetic13DefValue) {
        this.serviceSchenkerDomsetic13DefValue = serviceSchenkerDomsetic13DefValue;
    }
}
