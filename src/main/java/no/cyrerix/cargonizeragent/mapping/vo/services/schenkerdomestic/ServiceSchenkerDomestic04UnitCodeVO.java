/*
 * Holds the settings of the Schenker domestic unit-code service entry: two strings, ending in Pos
 * and PosRule, and a UnitCodeEnum default value. The object is an instance of
 * ServicesVOSchenkerDomestic's serviceSD04VO slot. Every field starts null and the setters store
 * whatever they are given, null included.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.UnitCodeEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceSchenkerDomestic04UnitCodeVO implements Serializable {
    private String serviceSchenkerDomsetic04Pos;
    private String serviceSchenkerDomsetic04PosRule;
    /**
     * Unlike the sibling Schenker VOs, the default value here is a UnitCodeEnum rather than an
     * OnOffServicesEnum.
     */
    private UnitCodeEnum unitCodeDefValue;

    /**
     * Reflection prints each field by name on its own line, so nested output inside the parent's
     * toString stays readable; unset fields show as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic04Pos() {
        return serviceSchenkerDomsetic04Pos;
    }

    public void setServiceSchenkerDomsetic04Pos(String serviceSchenkerDomsetic04Pos) {
        this.serviceSchenkerDomsetic04Pos = serviceSchenkerDomsetic04Pos;
    }

    public String getServiceSchenkerDomsetic04PosRule() {
        return serviceSchenkerDomsetic04PosRule;
    }

    public void setServiceSchenkerDomsetic04PosRule(String serviceSchenkerDomsetic04PosRule) {
        this.serviceSchenkerDomsetic04PosRule = serviceSchenkerDomsetic04PosRule;
    }

    public UnitCodeEnum getUnitCodeDefValue() {
        return unitCodeDefValue;
    }

    public void setUnitCodeDefValue(UnitCodeEnum unitCodeDefValue) {
        this.unitCodeDefValue = unitCodeDefValue;
    }
}
