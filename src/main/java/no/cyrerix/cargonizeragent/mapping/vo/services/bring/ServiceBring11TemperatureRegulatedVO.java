/*
 * Carries one service's mapping values, a Pos string, a Rule string and an OnOffServicesEnum
 * default, as a mutable bean shared by reference. Setters keep the given objects and getters
 * return them, so two holders of the same instance see each other's changes.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring11TemperatureRegulatedVO implements Serializable {
    private String bring11TemperatureRegulatedPos;
    private String bring11TemperatureRegulatedRule;
    /**
     * The default is an enum and the other two fields are immutable Strings, so the getters hand
     * out no object through which the stored state could change. Only these setters can alter it.
     */
    private OnOffServicesEnum bring11TemperatureRegulatedDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring11TemperatureRegulatedPos() {
        return bring11TemperatureRegulatedPos;
    }

    public void setBring11TemperatureRegulatedPos(String bring11TemperatureRegulatedPos) {
        this.bring11TemperatureRegulatedPos = bring11TemperatureRegulatedPos;
    }

    public String getBring11TemperatureRegulatedRule() {
        return bring11TemperatureRegulatedRule;
    }

    public void setBring11TemperatureRegulatedRule(String bring11TemperatureRegulatedRule) {
        this.bring11TemperatureRegulatedRule = bring11TemperatureRegulatedRule;
    }

    public OnOffServicesEnum getBring11TemperatureRegulatedDefValue() {
        return bring11TemperatureRegulatedDefValue;
    }

    public void setBring11TemperatureRegulatedDefValue(OnOffServicesEnum bring11TemperatureRegulatedDefValue) {
        this.bring11TemperatureRegulatedDefValue = bring11TemperatureRegulatedDefValue;
    }
}
