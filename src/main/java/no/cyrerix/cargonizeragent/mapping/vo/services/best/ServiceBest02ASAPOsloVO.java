/*
 * Stores two String settings and an OnOffServicesEnum default behind getter and setter pairs, and
 * is one of the eight slots held by ServicesVOBestTransport. Fields start null and stay so until a
 * setter runs.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest02ASAPOsloVO implements Serializable {

    //SERVICE_BEST_Best02ASAPOslo
    private String serviceBest02ASAPOsloPos;
    private String serviceBest02ASAPOsloRule;
    private OnOffServicesEnum serviceBest02ASAPOsloDefValue;

    /**
     * The string is built by reflection at each call, so a field added to this class shows up in
     * the output without touching this method; MULTI_LINE_STYLE prints one field per line.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceBest02ASAPOsloPos() {
        return serviceBest02ASAPOsloPos;
    }

    public void setServiceBest02ASAPOsloPos(String serviceBest02ASAPOsloPos) {
        this.serviceBest02ASAPOsloPos = serviceBest02ASAPOsloPos;
    }

    public String getServiceBest02ASAPOsloRule() {
        return serviceBest02ASAPOsloRule;
    }

    public void setServiceBest02ASAPOsloRule(String serviceBest02ASAPOsloRule) {
        this.serviceBest02ASAPOsloRule = serviceBest02ASAPOsloRule;
    }

    public OnOffServicesEnum getServiceBest02ASAPOsloDefValue() {
        return serviceBest02ASAPOsloDefValue;
    }

    public void setServiceBest02ASAPOsloDefValue(OnOffServicesEnum serviceBest02ASAPOsloDefValue) {
        this.serviceBest02ASAPOsloDefValue = serviceBest02ASAPOsloDefValue;
    }
}
