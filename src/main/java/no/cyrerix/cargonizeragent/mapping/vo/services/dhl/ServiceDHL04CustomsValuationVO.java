/*
 * Holds the customs valuation settings as nine strings: a position, a rule and a default for each
 * of amount, customer number and currency. Every default is a string, so a numeric amount or a
 * currency code is kept as text, and any parsing is left to the reader. Fields start null and
 * setters copy references without checks. The object can therefore hold a partly filled
 * configuration, for example an amount position with no currency position.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Service has 3 subfields
 * serviceDHL04cvCurrency, serviceDHL04cvCustomerNR, serviceDHL04cvAmount
 */
public class ServiceDHL04CustomsValuationVO implements Serializable {

    /**
     * Amount group: position, rule, default. The next two groups repeat this order, and the
     * accessors below follow it.
     */
    private String serviceDHL04cvAmountPos;
    private String serviceDHL04cvAmountRule;
    private String serviceDHL04cvAmountDefValue;
    /**
     * Customer number group. Because it is kept as text, a default such as "00123" keeps its
     * leading zeros.
     */
    private String serviceDHL04cvCustomerNRPos;
    private String serviceDHL04cvCustomerNRRule;
    private String serviceDHL04cvCustomerNRDefValue;
    /**
     * Currency group, the last of the three, laid out the same way as the amount and customer
     * number groups.
     */
    private String serviceDHL04cvCurrencyPos;
    private String serviceDHL04cvCurrencyRule;
    private String serviceDHL04cvCurrencyDefValue;

    /**
     * Prints all nine fields by reflection, so a group with only some of its three values set
     * shows up with nulls beside the set ones.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceDHL04cvAmountPos() {
        return serviceDHL04cvAmountPos;
    }

    public void setServiceDHL04cvAmountPos(String serviceDHL04cvAmountPos) {
        this.serviceDHL04cvAmountPos = serviceDHL04cvAmountPos;
    }

    public String getServiceDHL04cvAmountRule() {
        return serviceDHL04cvAmountRule;
    }

    public void setServiceDHL04cvAmountRule(String serviceDHL04cvAmountRule) {
        this.serviceDHL04cvAmountRule = serviceDHL04cvAmountRule;
    }

    public String getServiceDHL04cvAmountDefValue() {
        return serviceDHL04cvAmountDefValue;
    }

    public void setServiceDHL04cvAmountDefValue(String serviceDHL04cvAmountDefValue) {
        this.serviceDHL04cvAmountDefValue = serviceDHL04cvAmountDefValue;
    }

    public String getServiceDHL04cvCustomerNRPos() {
        return serviceDHL04cvCustomerNRPos;
    }

    public void setServiceDHL04cvCustomerNRPos(String serviceDHL04cvCustomerNRPos) {
        this.serviceDHL04cvCustomerNRPos = serviceDHL04cvCustomerNRPos;
    }

    public String getServiceDHL04cvCustomerNRRule() {
        return serviceDHL04cvCustomerNRRule;
    }

    public void setServiceDHL04cvCustomerNRRule(String serviceDHL04cvCustomerNRRule) {
        this.serviceDHL04cvCustomerNRRule = serviceDHL04cvCustomerNRRule;
    }

    public String getServiceDHL04cvCustomerNRDefValue() {
        return serviceDHL04cvCustomerNRDefValue;
    }

    public void setServiceDHL04cvCustomerNRDefValue(String serviceDHL04cvCustomerNRDefValue) {
        this.serviceDHL04cvCustomerNRDefValue = serviceDHL04cvCustomerNRDefValue;
    }

    public String getServiceDHL04cvCurrencyPos() {
        return serviceDHL04cvCurrencyPos;
    }

    public void setServiceDHL04cvCurrencyPos(String serviceDHL04cvCurrencyPos) {
        this.serviceDHL04cvCurrencyPos = serviceDHL04cvCurrencyPos;
    }

    public String getServiceDHL04cvCurrencyRule() {
        return serviceDHL04cvCurrencyRule;
    }

    public void setServiceDHL04cvCurrencyRule(String serviceDHL04cvCurrencyRule) {
        this.serviceDHL04cvCurrencyRule = serviceDHL04cvCurrencyRule;
    }

    public String getServiceDHL04cvCurrencyDefValue() {
        return serviceDHL04cvCurrencyDefValue;
    }

    public void setServiceDHL04cvCurrencyDefValue(String serviceDHL04cvCurrencyDefValue) {
        this.serviceDHL04cvCurrencyDefValue = serviceDHL04cvCurrencyDefValue;
    }
}
