/*
 * Wraps one on/off service setting: two Strings and an OnOffServicesEnum default, each with a
 * getter and setter. Every field starts null, and the setters take null without complaint, so a
 * read can return null for any of the three.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest07HomeDeliveryPickupVO implements Serializable {
    //SERVICE_BEST_Best07HomeDeliveryPickup
    private String serviceBest07HomeDeliveryPickupPos;
    private String serviceBest07HomeDeliveryPickupRule;
    /**
     * Only constants of OnOffServicesEnum or null fit here, so text from an outside source has to
     * become an enum constant before the setter can store it.
     */
    private OnOffServicesEnum serviceBest07HomeDeliveryPickupDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceBest07HomeDeliveryPickupPos() {
        return serviceBest07HomeDeliveryPickupPos;
    }

    public void setServiceBest07HomeDeliveryPickupPos(String serviceBest07HomeDeliveryPickupPos) {
        this.serviceBest07HomeDeliveryPickupPos = serviceBest07HomeDeliveryPickupPos;
    }

    public String getServiceBest07HomeDeliveryPickupRule() {
        return serviceBest07HomeDeliveryPickupRule;
    }

    public void setServiceBest07HomeDeliveryPickupRule(String serviceBest07HomeDeliveryPickupRule) {
        this.serviceBest07HomeDeliveryPickupRule = serviceBest07HomeDeliveryPickupRule;
    }

    public OnOffServicesEnum getServiceBest07HomeDeliveryPickupDefValue() {
        return serviceBest07HomeDeliveryPickupDefValue;
    }

    /**
     * Assigns the reference directly; the last call wins.
     */
    public void setServiceBest07HomeDeliveryPickupDefValue(OnOffServicesEnum serviceBest07HomeDeliveryPickupDefValue) {
        this.serviceBest07HomeDeliveryPickupDefValue = serviceBest07HomeDeliveryPickupDefValue;
    }
}
