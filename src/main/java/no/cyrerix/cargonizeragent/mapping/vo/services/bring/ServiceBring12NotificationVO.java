/*
 * Stores a Pos string, a Rule string and an OnOffServicesEnum default for one service in a bean
 * that performs no checks. The three values may therefore be set in any order, and any subset may
 * remain null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring12NotificationVO implements Serializable {
    private String bring12NotificationPos;
    private String bring12NotificationRule;
    /**
     * Only this field is limited to a fixed set of values, null or an OnOffServicesEnum constant;
     * Pos and Rule are unrestricted text.
     */
    private OnOffServicesEnum bring12NotificationDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring12NotificationPos() {
        return bring12NotificationPos;
    }

    public void setBring12NotificationPos(String bring12NotificationPos) {
        this.bring12NotificationPos = bring12NotificationPos;
    }

    public String getBring12NotificationRule() {
        return bring12NotificationRule;
    }

    public void setBring12NotificationRule(String bring12NotificationRule) {
        this.bring12NotificationRule = bring12NotificationRule;
    }

    public OnOffServicesEnum getBring12NotificationDefValue() {
        return bring12NotificationDefValue;
    }

    public void setBring12NotificationDefValue(OnOffServicesEnum bring12NotificationDefValue) {
        this.bring12NotificationDefValue = bring12NotificationDefValue;
    }
}
