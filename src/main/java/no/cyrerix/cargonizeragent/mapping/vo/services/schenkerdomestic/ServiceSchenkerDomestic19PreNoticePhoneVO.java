/*
 * Holds the settings of Schenker domestic service 19 (phone pre-notice): two strings, ending in
 * Pos and PosRule, and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one
 * instance in serviceSD19VO. Fields start null, and each setter overwrites its field with no
 * checks.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable, so it is written out with its parent aggregate by default Java serialization.
 */
public class ServiceSchenkerDomestic19PreNoticePhoneVO implements Serializable {
    private String serviceSchenkerDomsetic19Pos;
    private String serviceSchenkerDomsetic19PosRule;
    private OnOffServicesEnum serviceSchenkerDomsetic19DefValue;

    /**
     * Reflection prints each field by name on its own line; a null field shows as <null>, which
     * tells an unset entry apart from an empty string.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic19Pos() {
        return serviceSchenkerDomsetic19Pos;
    }

    public void setServiceSchenkerDomsetic19Pos(String serviceSchenkerDomsetic19Pos) {
        this.serviceSchenkerDomsetic19Pos = serviceSchenkerDomsetic19Pos;
    }

    public String getServiceSchenkerDomsetic19PosRule() {
        return serviceSchenkerDomsetic19PosRule;
    }

    public void setServiceSchenkerDomsetic19PosRule(String serviceSchenkerDomsetic19PosRule) {
        this.serviceSchenkerDomsetic19PosRule = serviceSchenkerDomsetic19PosRule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic19DefValue() {
        return serviceSchenkerDomsetic19DefValue;
    }

    public void setServiceSchenkerDomsetic19DefValue(OnOffServicesEnum serviceSchenkerDomsetic19DefValue) {
        this.serviceSchenkerDomsetic19DefValue = serviceSchenkerDomsetic19DefValue;
    }
}
