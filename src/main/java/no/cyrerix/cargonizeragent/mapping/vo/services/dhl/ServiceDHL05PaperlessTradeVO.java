/*
 * Holds the paperless trade service settings as a position, a rule and an OnOffServicesEnum
 * default, each null until set and stored without checks. The rule field here is named
 * servicePaperlessTradeRules, plural, and its accessors use the same name, so code that builds
 * accessor names from a pattern must use Rules for this class.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL05PaperlessTradeVO implements Serializable {

    /**
     * Position, rules and default follow the same order as the other on/off holders.
     */
    private String servicePaperlessTradePos;
    private String servicePaperlessTradeRules;
    private OnOffServicesEnum servicePaperlessTradeDefValue;

    /**
     * Reflection output uses the field names as declared, including the plural Rules.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePaperlessTradePos() {
        return servicePaperlessTradePos;
    }

    public void setServicePaperlessTradePos(String servicePaperlessTradePos) {
        this.servicePaperlessTradePos = servicePaperlessTradePos;
    }

    public String getServicePaperlessTradeRules() {
        return servicePaperlessTradeRules;
    }

    public void setServicePaperlessTradeRules(String servicePaperlessTradeRules) {
        this.servicePaperlessTradeRules = servicePaperlessTradeRules;
    }

    public OnOffServicesEnum getServicePaperlessTradeDefValue() {
        return servicePaperlessTradeDefValue;
    }

    public void setServicePaperlessTradeDefValue(OnOffServicesEnum servicePaperlessTradeDefValue) {
        this.servicePaperlessTradeDefValue = servicePaperlessTradeDefValue;
    }
}
