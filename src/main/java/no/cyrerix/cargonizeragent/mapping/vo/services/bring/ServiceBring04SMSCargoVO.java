/*
 * Stores a Pos string, a Rule string and an OnOffServicesEnum default for one service in a
 * serializable mutable bean. All three start null, and each setter replaces its value outright.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring04SMSCargoVO implements Serializable {
    /**
     * The field and accessor names use bring04Cargo without the SMS part of the class name, so
     * code that looks these properties up by name must use that spelling.
     */
    private String bring04CargoPos;
    private String bring04CargoRule;
    private OnOffServicesEnum bring04CargoDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring04CargoPos() {
        return bring04CargoPos;
    }

    public void setBring04CargoPos(String bring04CargoPos) {
        this.bring04CargoPos = bring04CargoPos;
    }

    public String getBring04CargoRule() {
        return bring04CargoRule;
    }

    public void setBring04CargoRule(String bring04CargoRule) {
        this.bring04CargoRule = bring04CargoRule;
    }

    public OnOffServicesEnum getBring04CargoDefValue() {
        return bring04CargoDefValue;
    }

    public void setBring04CargoDefValue(OnOffServicesEnum bring04CargoDefValue) {
        this.bring04CargoDefValue = bring04CargoDefValue;
    }
}
