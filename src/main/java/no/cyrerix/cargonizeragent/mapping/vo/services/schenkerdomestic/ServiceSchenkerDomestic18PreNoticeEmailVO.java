/*
 * Holds the settings of Schenker domestic service 18 (e-mail pre-notice): two strings, ending in
 * Pos and PosRule, and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one
 * instance in serviceSD18VO. Fields start null, and setters store any value, null included, with
 * no validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable, so default Java serialization carries it inside ServicesVOSchenkerDomestic.
 */
public class ServiceSchenkerDomestic18PreNoticeEmailVO implements Serializable {
    private String serviceSchenkerDomsetic18Pos;
    private String serviceSchenkerDomsetic18PosRule;
    private OnOffServicesEnum serviceSchenkerDomsetic18DefValue;

    /**
     * Reflection lists every field by name in multi-line style; a field added later appears
     * without touching this method, and unset fields print as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic18Pos() {
        return serviceSchenkerDomsetic18Pos;
    }

    public void setServiceSchenkerDomsetic18Pos(String serviceSchenkerDomsetic18Pos) {
        this.serviceSchenkerDomsetic18Pos = serviceSchenkerDomsetic18Pos;
    }

    public String getServiceSchenkerDomsetic18PosRule() {
        return serviceSchenkerDomsetic18PosRule;
    }

    public void setServiceSchenkerDomsetic18PosRule(String serviceSchenkerDomsetic18PosRule) {
        this.serviceSchenkerDomsetic18PosRule = serviceSchenkerDomsetic18PosRule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic18DefValue() {
        return serviceSchenkerDomsetic18DefValue;
    }

    public void setServiceSchenkerDomsetic18DefValue(OnOffServicesEnum serviceSchenkerDomsetic18DefValue) {
        this.serviceSchenkerDomsetic18DefValue = serviceSchenkerDomsetic18DefValue;
    }
}
