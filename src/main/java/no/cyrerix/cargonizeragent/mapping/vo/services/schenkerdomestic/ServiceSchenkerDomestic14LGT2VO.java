/*
 * Holds the settings of Schenker domestic service 14 (LGT2): two strings, ending in Pos and
 * PosRule, and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one instance
 * in serviceSD14VO. Fields start null and setters store any value, null included, with no
 * validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable, and so is the aggregate that holds it, so the whole Schenker service group can be
 * serialized together.
 */
public class ServiceSchenkerDomestic14LGT2VO implements Serializable {
    private String serviceSchenkerDomsetic14Pos;
    private String serviceSchenkerDomsetic14PosRule;
    private OnOffServicesEnum serviceSchenkerDomsetic14DefValue;

    /**
     * Reflection lists every field by name in multi-line style; a field added later appears here
     * without change, and unset fields print as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic14Pos() {
        return serviceSchenkerDomsetic14Pos;
    }

    public void setServiceSchenkerDomsetic14Pos(String serviceSchenkerDomsetic14Pos) {
        this.serviceSchenkerDomsetic14Pos = serviceSchenkerDomsetic14Pos;
    }

    public String getServiceSchenkerDomsetic14PosRule() {
        return serviceSchenkerDomsetic14PosRule;
    }

    public void setServiceSchenkerDomsetic14PosRule(String serviceSchenkerDomsetic14PosRule) {
        this.serviceSchenkerDomsetic14PosRule = serviceSchenkerDomsetic14PosRule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic14DefValue() {
        return serviceSchenkerDomsetic14DefValue;
    }

    public void setServiceSchenkerDomsetic14DefValue(OnOffServicesEnum serviceSchenkerDomsetic14DefValue) {
        this.serviceSchenkerDomsetic14DefValue = serviceSchenkerDomsetic14DefValue;
    }
}
