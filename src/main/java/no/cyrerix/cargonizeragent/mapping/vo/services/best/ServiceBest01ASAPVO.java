/*
 * Holds the configuration for one on/off service as two free-form strings plus a default of type
 * OnOffServicesEnum, exposed through plain getter and setter pairs. No value is checked, trimmed
 * or converted, so whatever a caller stores, null included, comes back unchanged.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest01ASAPVO implements Serializable {

    //SERVICE_BEST_Best01ASAP
    private String serviceBest01ASAPPos;
    private String serviceBest01ASAPRule;
    /**
     * Enum-typed, unlike its two String siblings, so only a constant of OnOffServicesEnum or null
     * can be stored here.
     */
    private OnOffServicesEnum serviceBest01ASAPDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceBest01ASAPPos() {
        return serviceBest01ASAPPos;
    }

    public void setServiceBest01ASAPPos(String serviceBest01ASAPPos) {
        this.serviceBest01ASAPPos = serviceBest01ASAPPos;
    }

    public String getServiceBest01ASAPRule() {
        return serviceBest01ASAPRule;
    }

    public void setServiceBest01ASAPRule(String serviceBest01ASAPRule) {
        this.serviceBest01ASAPRule = serviceBest01ASAPRule;
    }

    public OnOffServicesEnum getServiceBest01ASAPDefValue() {
        return serviceBest01ASAPDefValue;
    }

    public void setServiceBest01ASAPDefValue(OnOffServicesEnum serviceBest01ASAPDefValue) {
        this.serviceBest01ASAPDefValue = serviceBest01ASAPDefValue;
    }


}
