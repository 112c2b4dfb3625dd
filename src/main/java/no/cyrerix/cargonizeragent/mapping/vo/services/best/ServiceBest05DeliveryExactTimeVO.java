/*
 * Carries an hour setting and a minute setting, each as three Strings with Pos, Rule and DefValue
 * suffixes, exposed through twelve accessors. Values are stored verbatim: there is no parsing,
 * trimming or bounds check, so an hour of "24" or a minute of "-1" is accepted. The reflective
 * toString prints all six fields one per line.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest05DeliveryExactTimeVO implements Serializable {

    //SERVICE_BEST_Best05DeliveryExactTime
    //Hour
    private String service05DeliveryExactHourPos;
    private String service05DeliveryExactHourRule;
    /**
     * A String default rather than an OnOffServicesEnum; an empty string and null are both
     * accepted and stay distinct when read back.
     */
    private String service05DeliveryExactHourDefValue;
    //Minute
    private String service05DeliveryExactMinutePos;
    private String service05DeliveryExactMinuteRule;
    /**
     * Setting only the hour triple leaves these three null, and no method here combines or
     * cross-checks hour and minute.
     */
    private String service05DeliveryExactMinuteDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Field and accessor names use service05 without the Best found in the class name, and this is
     * the spelling that property-name matching and the toString output show.
     */
    public String getService05DeliveryExactHourPos() {
        return service05DeliveryExactHourPos;
    }

    public void setService05DeliveryExactHourPos(String service05DeliveryExactHourPos) {
        this.service05DeliveryExactHourPos = service05DeliveryExactHourPos;
    }

    public String getService05DeliveryExactHourRule() {
        return service05DeliveryExactHourRule;
    }

    public void setService05DeliveryExactHourRule(String service05DeliveryExactHourRule) {
        this.service05DeliveryExactHourRule = service05DeliveryExactHourRule;
    }

    public String getService05DeliveryExactHourDefValue() {
        return service05DeliveryExactHourDefValue;
    }

    public void setService05DeliveryExactHourDefValue(String service05DeliveryExactHourDefValue) {
        this.service05DeliveryExactHourDefValue = service05DeliveryExactHourDefValue;
    }

    public String getService05DeliveryExactMinutePos() {
        return service05DeliveryExactMinutePos;
    }

    public void setService05DeliveryExactMinutePos(String service05DeliveryExactMinutePos) {
        this.service05DeliveryExactMinutePos = service05DeliveryExactMinutePos;
    }

    public String getService05DeliveryExactMinuteRule() {
        return service05DeliveryExactMinuteRule;
    }

    public void setService05DeliveryExactMinuteRule(String service05DeliveryExactMinuteRule) {
        this.service05DeliveryExactMinuteRule = service05DeliveryExactMinuteRule;
    }

    public String getService05DeliveryExactMinuteDefValue() {
        return service05DeliveryExactMinuteDefValue;
    }

    public void setService05DeliveryExactMinuteDefValue(String service05DeliveryExactMinuteDefValue) {
        this.service05DeliveryExactMinuteDefValue = service05DeliveryExactMinuteDefValue;
    }
}
