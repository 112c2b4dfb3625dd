/*
 * Carries the Pos, Rule and OnOffServicesEnum default for one service, using the same three-field
 * bean layout as the other service VOs in this package. No field is checked, so any mix of null
 * and set values is accepted.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring03SMSAbroadVO implements Serializable {
    private String bring03SMSAbroadPos;
    private String bring03SMSAbroadRule;
    /**
     * Being an enum, the default can only be null or one of the OnOffServicesEnum constants,
     * unlike the two free-form strings above it.
     */
    private OnOffServicesEnum bring03SMSAbroadDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring03SMSAbroadPos() {
        return bring03SMSAbroadPos;
    }

    public void setBring03SMSAbroadPos(String bring03SMSAbroadPos) {
        this.bring03SMSAbroadPos = bring03SMSAbroadPos;
    }

    public String getBring03SMSAbroadRule() {
        return bring03SMSAbroadRule;
    }

    public void setBring03SMSAbroadRule(String bring03SMSAbroadRule) {
        this.bring03SMSAbroadRule = bring03SMSAbroadRule;
    }

    public OnOffServicesEnum getBring03SMSAbroadDefValue() {
        return bring03SMSAbroadDefValue;
    }

    public void setBring03SMSAbroadDefValue(OnOffServicesEnum bring03SMSAbroadDefValue) {
        this.bring03SMSAbroadDefValue = bring03SMSAbroadDefValue;
    }
}
