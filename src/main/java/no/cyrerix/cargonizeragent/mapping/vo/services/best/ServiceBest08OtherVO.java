/*
 * Stores two Strings and an OnOffServicesEnum default for a further service, through getter and
 * setter pairs, with toString listing all three fields by reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest08OtherVO implements Serializable {
    //SERVICE_BEST_BestBest08Other
    private String serviceBestBest08OtherPos;
    /**
     * Field and accessor names repeat Best, as in serviceBestBest08Other, so code that looks up
     * these properties by name must match that spelling rather than the class name.
     */
    private String serviceBestBest08OtherRule;
    /**
     * Enum-typed, so no free text can land in this default; null remains possible.
     */
    private OnOffServicesEnum serviceBestBest08OtherDefValue;

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceBestBest08OtherPos() {
        return serviceBestBest08OtherPos;
    }

    public void setServiceBestBest08OtherPos(String serviceBestBest08OtherPos) {
        this.serviceBestBest08OtherPos = serviceBestBest08OtherPos;
    }

    public String getServiceBestBest08OtherRule() {
        return serviceBestBest08OtherRule;
    }

    public void setServiceBestBest08OtherRule(String serviceBestBest08OtherRule) {
        this.serviceBestBest08OtherRule = serviceBestBest08OtherRule;
    }

    public OnOffServicesEnum getServiceBestBest08OtherDefValue() {
        return serviceBestBest08OtherDefValue;
    }

    public void setServiceBestBest08OtherDefValue(OnOffServicesEnum serviceBestBest08OtherDefValue) {
        this.serviceBestBest08OtherDefValue = serviceBestBest08OtherDefValue;
    }
}
