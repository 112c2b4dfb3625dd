/*
 * Holds an hour setting and a minute setting as six independent Strings, three per part, each with
 * a getter and setter. Nothing is converted or validated, so a default of "abc" is kept as it is,
 * and every field remains null until its setter is called. toString reflects over all six fields.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest06DeliveryWithinTimeVO implements Serializable {

    //SERVICE_BEST_Best06DeliveryWithinTime
    //Hour
    private String service06DeliveryWithinHourPos;
    private String service06DeliveryWithinHourRule;
    /**
     * String rather than enum-typed, so this default can hold any text; no range such as 0 to 23
     * is enforced.
     */
    private String service06DeliveryWithinHourDefValue;
    //Minute
    private String service06DeliveryWithinMinutePos;
    private String service06DeliveryWithinMinuteRule;
    /**
     * Independent of the hour fields: a minute default of "90" is stored as is and does not carry
     * over into the hour.
     */
    private String service06DeliveryWithinMinuteDefValue;

    /**
     * ReflectionToStringBuilder reads the fields at call time, so the output shows whatever the
     * setters last stored, with unset fields shown as null.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Names begin with service06, not serviceBest06, and property-name matching must use that
     * form.
     */
    public String getService06DeliveryWithinHourPos() {
        return service06DeliveryWithinHourPos;
    }

    public void setService06DeliveryWithinHourPos(String service06DeliveryWithinHourPos) {
        this.service06DeliveryWithinHourPos = service06DeliveryWithinHourPos;
    }

    public String getService06DeliveryWithinHourRule() {
        return service06DeliveryWithinHourRule;
    }

    public void setService06DeliveryWithinHourRule(String service06DeliveryWithinHourRule) {
        this.service06DeliveryWithinHourRule = service06DeliveryWithinHourRule;
    }

    public String getService06DeliveryWithinHourDefValue() {
        return service06DeliveryWithinHourDefValue;
    }

    public void setService06DeliveryWithinHourDefValue(String service06DeliveryWithinHourDefValue) {
        this.service06DeliveryWithinHourDefValue = service06DeliveryWithinHourDefValue;
    }

    public String getService06DeliveryWithinMinutePos() {
        return service06DeliveryWithinMinutePos;
    }

    public void setService06DeliveryWithinMinutePos(String service06DeliveryWithinMinutePos) {
        this.service06DeliveryWithinMinutePos = service06DeliveryWithinMinutePos;
    }

    public String getService06DeliveryWithinMinuteRule() {
        return service06DeliveryWithinMinuteRule;
    }

    public void setService06DeliveryWithinMinuteRule(String service06DeliveryWithinMinuteRule) {
        this.service06DeliveryWithinMinuteRule = service06DeliveryWithinMinuteRule;
    }

    public String getService06DeliveryWithinMinuteDefValue() {
        return service06DeliveryWithinMinuteDefValue;
    }

    public void setService06DeliveryWithinMinuteDefValue(String service06DeliveryWithinMinuteDefValue) {
        this.service06DeliveryWithinMinuteDefValue = service06DeliveryWithinMinuteDefValue;
    }
}
