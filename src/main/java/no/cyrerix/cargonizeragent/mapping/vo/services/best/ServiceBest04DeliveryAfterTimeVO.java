/*
 * Holds a time setting split into an hour part and a minute part, each with its own three Strings,
 * all behind getter and setter pairs. The default values here are Strings rather than an enum, and
 * no field is parsed or range-checked, so turning them into numbers is left to whoever reads them.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest04DeliveryAfterTimeVO implements Serializable {

    //SERVICE_BEST_Best04DeliveryAfterTime
    // Hour
    private String service04DeliveryAfterHourPos;
    private String service04DeliveryAfterHourRule;
    /**
     * Kept as text: a value such as "25" or "7" is stored exactly as given, with no check that it
     * is a valid hour.
     */
    private String service04DeliveryAfterHourDefValue;
    // Minute
    private String service04DeliveryAfterMinutePos;
    private String service04DeliveryAfterMinuteRule;
    /**
     * The minute triple is independent of the hour triple; nothing here requires both to be set,
     * so one half can be null while the other is filled.
     */
    private String service04DeliveryAfterMinuteDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    /**
     * Accessor names start with service04 rather than serviceBest04, so property lookups by name
     * must use this spelling.
     */
    public String getService04DeliveryAfterHourPos() {
        return service04DeliveryAfterHourPos;
    }

    public void setService04DeliveryAfterHourPos(String service04DeliveryAfterHourPos) {
        this.service04DeliveryAfterHourPos = service04DeliveryAfterHourPos;
    }

    public String getService04DeliveryAfterHourRule() {
        return service04DeliveryAfterHourRule;
    }

    public void setService04DeliveryAfterHourRule(String service04DeliveryAfterHourRule) {
        this.service04DeliveryAfterHourRule = service04DeliveryAfterHourRule;
    }

    public String getService04DeliveryAfterHourDefValue() {
        return service04DeliveryAfterHourDefValue;
    }

    public void setService04DeliveryAfterHourDefValue(String service04DeliveryAfterHourDefValue) {
        this.service04DeliveryAfterHourDefValue = service04DeliveryAfterHourDefValue;
    }

    public String getService04DeliveryAfterMinutePos() {
        return service04DeliveryAfterMinutePos;
    }

    public void setService04DeliveryAfterMinutePos(String service04DeliveryAfterMinutePos) {
        this.service04DeliveryAfterMinutePos = service04DeliveryAfterMinutePos;
    }

    public String getService04DeliveryAfterMinuteRule() {
        return service04DeliveryAfterMinuteRule;
    }

    public void setService04DeliveryAfterMinuteRule(String service04DeliveryAfterMinuteRule) {
        this.service04DeliveryAfterMinuteRule = service04DeliveryAfterMinuteRule;
    }

    public String getService04DeliveryAfterMinuteDefValue() {
        return service04DeliveryAfterMinuteDefValue;
    }

    public void setService04DeliveryAfterMinuteDefValue(String service04DeliveryAfterMinuteDefValue) {
        this.service04DeliveryAfterMinuteDefValue = service04DeliveryAfterMinuteDefValue;
    }
}
