/*
 * Groups the Pos string, Rule string and OnOffServicesEnum default of one service into a
 * serializable bean. Callers set each value on its own, and an unset value stays null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring07SaturdayDeliveryVO implements Serializable {
    private String bring07SaturdayDeliveryPos;
    private String bring07SaturdayDeliveryRule;
    private OnOffServicesEnum bring07SaturdayDeliveryDefValue;

    @Override
    public String toString() {
        // Builds its text by reflecting over the declared fields on each call, so a field added
        // later appears in the output without editing this method. For example,
        // bring07SaturdayDeliveryPos=1 appears on its own line between the class header and the
        // closing bracket.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring07SaturdayDeliveryPos() {
        return bring07SaturdayDeliveryPos;
    }

    public void setBring07SaturdayDeliveryPos(String bring07SaturdayDeliveryPos) {
        this.bring07SaturdayDeliveryPos = bring07SaturdayDeliveryPos;
    }

    public String getBring07SaturdayDeliveryRule() {
        return bring07SaturdayDeliveryRule;
    }

    public void setBring07SaturdayDeliveryRule(String bring07SaturdayDeliveryRule) {
        this.bring07SaturdayDeliveryRule = bring07SaturdayDeliveryRule;
    }

    public OnOffServicesEnum getBring07SaturdayDeliveryDefValue() {
        return bring07SaturdayDeliveryDefValue;
    }

    public void setBring07SaturdayDeliveryDefValue(OnOffServicesEnum bring07SaturdayDeliveryDefValue) {
        this.bring07SaturdayDeliveryDefValue = bring07SaturdayDeliveryDefValue;
    }
}
