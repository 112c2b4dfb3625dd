/*
 * Holds one service's three mapping values, a Pos string, a Rule string and an OnOffServicesEnum
 * default. It is a mutable bean: the fields start null, and the setters store their arguments
 * unchanged without validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring02SMSPackagesVO implements Serializable {
    private String bring02SMSPackagesPos;
    private String bring02SMSPackagesRule;
    private OnOffServicesEnum bring02SMSPackagesDefValue;

    @Override
    public String toString() {
        // Lists all three fields on separate lines as name=value. An instance with only the Pos
        // set to "2" shows bring02SMSPackagesPos=2, with bring02SMSPackagesRule=<null> and
        // bring02SMSPackagesDefValue=<null> beneath it.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring02SMSPackagesPos() {
        return bring02SMSPackagesPos;
    }

    public void setBring02SMSPackagesPos(String bring02SMSPackagesPos) {
        this.bring02SMSPackagesPos = bring02SMSPackagesPos;
    }

    public String getBring02SMSPackagesRule() {
        return bring02SMSPackagesRule;
    }

    public void setBring02SMSPackagesRule(String bring02SMSPackagesRule) {
        this.bring02SMSPackagesRule = bring02SMSPackagesRule;
    }

    public OnOffServicesEnum getBring02SMSPackagesDefValue() {
        return bring02SMSPackagesDefValue;
    }

    public void setBring02SMSPackagesDefValue(OnOffServicesEnum bring02SMSPackagesDefValue) {
        this.bring02SMSPackagesDefValue = bring02SMSPackagesDefValue;
    }
}
