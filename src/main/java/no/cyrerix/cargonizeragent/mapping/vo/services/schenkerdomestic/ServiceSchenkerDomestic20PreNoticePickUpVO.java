/*
 * Holds the settings of Schenker domestic service 20 (pick-up pre-notice): two strings, ending in
 * Pos and PosRule, and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one
 * instance in serviceSD20VO. Fields start null, and the setters store any value, null included,
 * with no validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable, so it travels with ServicesVOSchenkerDomestic under default Java serialization.
 */
public class ServiceSchenkerDomestic20PreNoticePickUpVO implements Serializable {
    private String serviceSchenkerDomsetic20Pos;
    private String serviceSchenkerDomsetic20PosRule;
    private OnOffServicesEnum serviceSchenkerDomsetic20DefValue;

    /**
     * Reflection lists every field by name in multi-line style; unset fields print as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic20Pos() {
        return serviceSchenkerDomsetic20Pos;
    }

    public void setServiceSchenkerDomsetic20Pos(String serviceSchenkerDomsetic20Pos) {
        this.serviceSchenkerDomsetic20Pos = serviceSchenkerDomsetic20Pos;
    }

    public String getServiceSchenkerDomsetic20PosRule() {
        return serviceSchenkerDomsetic20PosRule;
    }

    public void setServiceSchenkerDomsetic20PosRule(String serviceSchenkerDomsetic20PosRule) {
        this.serviceSchenkerDomsetic20PosRule = serviceSchenkerDomsetic20PosRule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic20DefValue() {
        return serviceSchenkerDomsetic20DefValue;
    }

    public void setServiceSchenkerDomsetic20DefValue(OnOffServicesEnum serviceSchenkerDomsetic20DefValue) {
        this.serviceSchenkerDomsetic20DefValue = serviceSchenkerDomsetic20DefValue;
    }
}
