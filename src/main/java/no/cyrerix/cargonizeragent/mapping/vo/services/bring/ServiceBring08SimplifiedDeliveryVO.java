/*
 * Stores three mapping values for one service: a Pos and a Rule as free strings and a default as
 * an OnOffServicesEnum. It is a mutable bean whose getters return exactly what the setters last
 * received, or null before any call.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring08SimplifiedDeliveryVO implements Serializable {
    private String bring08SimplifiedDeliveryPos;
    private String bring08SimplifiedDeliveryRule;
    /**
     * The default is typed as the enum rather than a string, so a textual value must be turned
     * into a constant before it can be stored here. Setting null clears it.
     */
    private OnOffServicesEnum bring08SimplifiedDeliveryDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring08SimplifiedDeliveryPos() {
        return bring08SimplifiedDeliveryPos;
    }

    public void setBring08SimplifiedDeliveryPos(String bring08SimplifiedDeliveryPos) {
        this.bring08SimplifiedDeliveryPos = bring08SimplifiedDeliveryPos;
    }

    public String getBring08SimplifiedDeliveryRule() {
        return bring08SimplifiedDeliveryRule;
    }

    public void setBring08SimplifiedDeliveryRule(String bring08SimplifiedDeliveryRule) {
        this.bring08SimplifiedDeliveryRule = bring08SimplifiedDeliveryRule;
    }

    public OnOffServicesEnum getBring08SimplifiedDeliveryDefValue() {
        return bring08SimplifiedDeliveryDefValue;
    }

    public void setBring08SimplifiedDeliveryDefValue(OnOffServicesEnum bring08SimplifiedDeliveryDefValue) {
        this.bring08SimplifiedDeliveryDefValue = bring08SimplifiedDeliveryDefValue;
    }
}
