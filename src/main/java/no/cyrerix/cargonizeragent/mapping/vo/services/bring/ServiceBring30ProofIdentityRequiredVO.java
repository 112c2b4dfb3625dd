/*
 * Mutable, serializable holder for three settings of the ServiceBring30ProofIdentityRequired
 * entry: a Pos string, a Rule string and a DefValue of type OnOffServicesEnum. Each getter and
 * setter reads or writes one field with no checks, so any field stays null until it is set.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring30ProofIdentityRequiredVO implements Serializable {
    private String bring30ServicePos;
    private String bring30ServiceRule;
    private OnOffServicesEnum bring30ServiceDefValue;

    /**
     * Builds its text by reflection over the instance fields, one name=value pair per line, so a
     * newly added field shows up here with no code change.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring30ServicePos() {
        return bring30ServicePos;
    }

    public void setBring30ServicePos(String bring30ServicePos) {
        this.bring30ServicePos = bring30ServicePos;
    }

    public String getBring30ServiceRule() {
        return bring30ServiceRule;
    }

    public void setBring30ServiceRule(String bring30ServiceRule) {
        this.bring30ServiceRule = bring30ServiceRule;
    }

    public OnOffServicesEnum getBring30ServiceDefValue() {
        return bring30ServiceDefValue;
    }

    public void setBring30ServiceDefValue(OnOffServicesEnum bring30ServiceDefValue) {
        this.bring30ServiceDefValue = bring30ServiceDefValue;
    }
}
