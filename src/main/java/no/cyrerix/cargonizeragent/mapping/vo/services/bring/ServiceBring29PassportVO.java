/*
 * Holds the three mapping values of one service, a Pos string, a Rule string and an
 * OnOffServicesEnum default. It is a serializable JavaBean whose property names come straight from
 * the bring29Passport-prefixed accessors.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring29PassportVO implements Serializable {
    private String bring29PassportPos;
    private String bring29PassportRule;
    private OnOffServicesEnum bring29PassportDefValue;

    @Override
    public String toString() {
        // Rebuilds its output by reflection on every call. It prints all three fields on separate
        // lines, with <null> for any value not yet set.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring29PassportPos() {
        return bring29PassportPos;
    }

    public void setBring29PassportPos(String bring29PassportPos) {
        this.bring29PassportPos = bring29PassportPos;
    }

    public String getBring29PassportRule() {
        return bring29PassportRule;
    }

    public void setBring29PassportRule(String bring29PassportRule) {
        this.bring29PassportRule = bring29PassportRule;
    }

    public OnOffServicesEnum getBring29PassportDefValue() {
        return bring29PassportDefValue;
    }

    public void setBring29PassportDefValue(OnOffServicesEnum bring29PassportDefValue) {
        this.bring29PassportDefValue = bring29PassportDefValue;
    }
}
