/*
 * Holds the insurance service settings in two groups, amount and currency, each with a position, a
 * rule and a default. Unlike the on/off holders, both defaults are plain strings rather than
 * OnOffServicesEnum, so no set of allowed values is enforced: "1000" or any other text is kept as
 * given. All six fields start null, and setters neither trim nor validate.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL02InsuranceVO implements Serializable {

    /**
     * The amount fields are independent of the currency fields below. Nothing here ties an amount
     * default to a currency default, so a caller can set one group without the other.
     */
    private String serviceDHL02InsuranceAmountPos;
    private String serviceDHL02InsuranceAmountRule;
    private String serviceDHL02InsuranceAmountDefValue;
    /**
     * Currency group, kept as text, so any code or symbol is stored unchanged and checked, if at
     * all, by the reader.
     */
    private String serviceDHL02InsuranceCurrencyPos;
    private String serviceDHL02InsuranceCurrencyRule;
    private String serviceDHL02InsuranceCurrencyDefValue;

    /**
     * Lists all six fields by reflection, with unset ones shown as null, so a half-filled group is
     * easy to spot.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceDHL02InsuranceAmountPos() {
        return serviceDHL02InsuranceAmountPos;
    }

    public void setServiceDHL02InsuranceAmountPos(String serviceDHL02InsuranceAmountPos) {
        this.serviceDHL02InsuranceAmountPos = serviceDHL02InsuranceAmountPos;
    }

    public String getServiceDHL02InsuranceAmountRule() {
        return serviceDHL02InsuranceAmountRule;
    }

    public void setServiceDHL02InsuranceAmountRule(String serviceDHL02InsuranceAmountRule) {
        this.serviceDHL02InsuranceAmountRule = serviceDHL02InsuranceAmountRule;
    }

    public String getServiceDHL02InsuranceAmountDefValue() {
        return serviceDHL02InsuranceAmountDefValue;
    }

    public void setServiceDHL02InsuranceAmountDefValue(String serviceDHL02InsuranceAmountDefValue) {
        this.serviceDHL02InsuranceAmountDefValue = serviceDHL02InsuranceAmountDefValue;
    }

    public String getServiceDHL02InsuranceCurrencyPos() {
        return serviceDHL02InsuranceCurrencyPos;
    }

    public void setServiceDHL02InsuranceCurrencyPos(String serviceDHL02InsuranceCurrencyPos) {
        this.serviceDHL02InsuranceCurrencyPos = serviceDHL02InsuranceCurrencyPos;
    }

    public String getServiceDHL02InsuranceCurrencyRule() {
        return serviceDHL02InsuranceCurrencyRule;
    }

    public void setServiceDHL02InsuranceCurrencyRule(String serviceDHL02InsuranceCurrencyRule) {
        this.serviceDHL02InsuranceCurrencyRule = serviceDHL02InsuranceCurrencyRule;
    }

    public String getServiceDHL02InsuranceCurrencyDefValue() {
        return serviceDHL02InsuranceCurrencyDefValue;
    }

    public void setServiceDHL02InsuranceCurrencyDefValue(String serviceDHL02InsuranceCurrencyDefValue) {
        this.serviceDHL02InsuranceCurrencyDefValue = serviceDHL02InsuranceCurrencyDefValue;
    }
}
