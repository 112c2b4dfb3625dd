/*
 * Holds the Pos, Rule and OnOffServicesEnum default for one service in a serializable bean with
 * getters, setters and a reflective multi-line toString. No field is validated, and each starts as
 * null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring10FlexDeliveryVO implements Serializable {
    private String bring10FlexDeliveryPos;
    private String bring10FlexDeliveryRule;
    private OnOffServicesEnum bring10FlexDeliveryDefValue;

    @Override
    public String toString() {
        // Prints each field as name=value on its own line, with null values shown as <null>. An
        // instance with only Rule set to "X" yields bring10FlexDeliveryPos=<null>,
        // bring10FlexDeliveryRule=X and bring10FlexDeliveryDefValue=<null>.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring10FlexDeliveryPos() {
        return bring10FlexDeliveryPos;
    }

    public void setBring10FlexDeliveryPos(String bring10FlexDeliveryPos) {
        this.bring10FlexDeliveryPos = bring10FlexDeliveryPos;
    }

    public String getBring10FlexDeliveryRule() {
        return bring10FlexDeliveryRule;
    }

    public void setBring10FlexDeliveryRule(String bring10FlexDeliveryRule) {
        this.bring10FlexDeliveryRule = bring10FlexDeliveryRule;
    }

    public OnOffServicesEnum getBring10FlexDeliveryDefValue() {
        return bring10FlexDeliveryDefValue;
    }

    public void setBring10FlexDeliveryDefValue(OnOffServicesEnum bring10FlexDeliveryDefValue) {
        this.bring10FlexDeliveryDefValue = bring10FlexDeliveryDefValue;
    }
}
