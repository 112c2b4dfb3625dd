/*
 * Holds the neutral delivery service settings as a position, a rule and an OnOffServicesEnum
 * default. These are plain stored values with no checks, and each is null until set. The layout
 * matches the other on/off holders, so code handling one such holder can follow the same
 * three-step pattern here.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL03NeutralDeliveryVO implements Serializable {
    /**
     * The default is an enum rather than a string, so only the constants of OnOffServicesEnum, or
     * null, can be stored.
     */
    private String serviceNeutralDeliveryPos;
    private String serviceNeutralDeliveryRule;
    private OnOffServicesEnum serviceNeutralDeliveryDefValue;

    /**
     * Reflection output lists the three fields one per line.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceNeutralDeliveryPos() {
        return serviceNeutralDeliveryPos;
    }

    public void setServiceNeutralDeliveryPos(String serviceNeutralDeliveryPos) {
        this.serviceNeutralDeliveryPos = serviceNeutralDeliveryPos;
    }

    public String getServiceNeutralDeliveryRule() {
        return serviceNeutralDeliveryRule;
    }

    public void setServiceNeutralDeliveryRule(String serviceNeutralDeliveryRule) {
        this.serviceNeutralDeliveryRule = serviceNeutralDeliveryRule;
    }

    public OnOffServicesEnum getServiceNeutralDeliveryDefValue() {
        return serviceNeutralDeliveryDefValue;
    }

    public void setServiceNeutralDeliveryDefValue(OnOffServicesEnum serviceNeutralDeliveryDefValue) {
        this.serviceNeutralDeliveryDefValue = serviceNeutralDeliveryDefValue;
    }
}
