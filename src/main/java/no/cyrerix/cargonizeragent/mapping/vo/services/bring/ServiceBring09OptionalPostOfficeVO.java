/*
 * Keeps a Pos string, a Rule string and an OnOffServicesEnum default for one service. The bean
 * declares no constructor, so the implicit no-argument one creates an instance with all three
 * fields null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring09OptionalPostOfficeVO implements Serializable {
    /**
     * Pos and Rule accept any string, including an empty one, because neither setter inspects its
     * argument. Whatever reads them must cope with null, empty and unexpected text, since none of
     * it is rejected here.
     */
    private String bring09OptionalPostOfficePos;
    private String bring09OptionalPostOfficeRule;
    private OnOffServicesEnum bring09OptionalPostOfficeDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring09OptionalPostOfficePos() {
        return bring09OptionalPostOfficePos;
    }

    public void setBring09OptionalPostOfficePos(String bring09OptionalPostOfficePos) {
        this.bring09OptionalPostOfficePos = bring09OptionalPostOfficePos;
    }

    public String getBring09OptionalPostOfficeRule() {
        return bring09OptionalPostOfficeRule;
    }

    public void setBring09OptionalPostOfficeRule(String bring09OptionalPostOfficeRule) {
        this.bring09OptionalPostOfficeRule = bring09OptionalPostOfficeRule;
    }

    public OnOffServicesEnum getBring09OptionalPostOfficeDefValue() {
        return bring09OptionalPostOfficeDefValue;
    }

    public void setBring09OptionalPostOfficeDefValue(OnOffServicesEnum bring09OptionalPostOfficeDefValue) {
        this.bring09OptionalPostOfficeDefValue = bring09OptionalPostOfficeDefValue;
    }
}
