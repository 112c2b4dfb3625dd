/*
 * Holds the duties-and-taxes-paid service settings as a position, a rule and an OnOffServicesEnum
 * default. All three start null and are stored as given with no validation. Each getter and setter
 * pair follows the JavaBean pattern for its field name, so the property names match the field
 * names that toString prints.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL01DutiesTaxiesPaidVO implements Serializable {

    private String serviceDutiesTaxiesPaidPos;
    private String serviceDutiesTaxiesPaidRule;
    private OnOffServicesEnum serviceDutiesTaxiesPaidDefValue;

    /**
     * Prints every field on its own line by reflection, including nulls, which helps when checking
     * a loaded configuration.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceDutiesTaxiesPaidPos() {
        return serviceDutiesTaxiesPaidPos;
    }

    public void setServiceDutiesTaxiesPaidPos(String serviceDutiesTaxiesPaidPos) {
        this.serviceDutiesTaxiesPaidPos = serviceDutiesTaxiesPaidPos;
    }

    public String getServiceDutiesTaxiesPaidRule() {
        return serviceDutiesTaxiesPaidRule;
    }

    public void setServiceDutiesTaxiesPaidRule(String serviceDutiesTaxiesPaidRule) {
        this.serviceDutiesTaxiesPaidRule = serviceDutiesTaxiesPaidRule;
    }

    public OnOffServicesEnum getServiceDutiesTaxiesPaidDefValue() {
        return serviceDutiesTaxiesPaidDefValue;
    }

    public void setServiceDutiesTaxiesPaidDefValue(OnOffServicesEnum serviceDutiesTaxiesPaidDefValue) {
        this.serviceDutiesTaxiesPaidDefValue = serviceDutiesTaxiesPaidDefValue;
    }
}
