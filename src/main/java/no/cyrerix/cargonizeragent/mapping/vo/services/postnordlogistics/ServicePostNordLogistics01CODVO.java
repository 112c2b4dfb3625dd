/*
 * Holds the mapping settings for one service as four groups, amount, currency, kid and payment,
 * each made of a Pos string, a Rule string and a default value. It is a plain mutable bean: the
 * implicit constructor leaves all twelve fields null, setters store their arguments unchanged and
 * getters return them. Nothing ties the three members of a group together. Only the payment
 * group's default is an OnOffServicesEnum; the other three are free strings, so a currency default
 * such as "NOK" is stored as written and never checked against any list.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics01CODVO implements Serializable {
    /**
     * The amount default is a String, so a value like "250.00" or "250,00" is kept exactly as
     * given. No number format, sign or range is enforced here.
     */
    private String servicePostNordLogistics01CODAmountPos;
    private String servicePostNordLogistics01CODAmountRule;
    private String servicePostNordLogistics01CODAmountDefValue;
    /**
     * The currency group has no counterpart in ServiceBring01CodVO, which holds an account number
     * group in its place. Code that copies values between the two classes must not assume they
     * have the same groups.
     */
    private String servicePostNordLogistics01CODCurrencyPos;
    private String servicePostNordLogistics01CODCurrencyRule;
    private String servicePostNordLogistics01CODCurrencyDefValue;
    /**
     * The kid values are stored as strings, so leading zeros in a default survive unchanged. Their
     * accessors keep the same spelling, for example getServicePostNordLogistics01CODKidPos.
     */
    private String servicePostNordLogistics01CODKidPos;
    private String servicePostNordLogistics01CODKidRule;
    private String servicePostNordLogistics01CODKidDefValue;
    /**
     * This group switches from the upper-case COD prefix to Cod with a lower-case p in payment,
     * and the accessors follow it. Name-based property lookups must therefore match
     * servicePostNordLogistics01CodpaymentPos exactly.
     */
    private String servicePostNordLogistics01CodpaymentPos;
    private String servicePostNordLogistics01CodpaymentRule;
    /**
     * Setting null here clears the payment default; any other value must already be an
     * OnOffServicesEnum constant.
     */
    private OnOffServicesEnum servicePostNordLogistics01CodpaymentDefValue;

    @Override
    public String toString() {
        // Prints all twelve fields as separate name=value lines, with <null> for unset ones. A
        // fresh instance with only the currency default set to "SEK" shows that one value and
        // eleven <null> entries.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics01CODAmountPos() {
        return servicePostNordLogistics01CODAmountPos;
    }

    public void setServicePostNordLogistics01CODAmountPos(String servicePostNordLogistics01CODAmountPos) {
        this.servicePostNordLogistics01CODAmountPos = servicePostNordLogistics01CODAmountPos;
    }

    public String getServicePostNordLogistics01CODAmountRule() {
        return servicePostNordLogistics01CODAmountRule;
    }

    public void setServicePostNordLogistics01CODAmountRule(String servicePostNordLogistics01CODAmountRule) {
        this.servicePostNordLogistics01CODAmountRule = servicePostNordLogistics01CODAmountRule;
    }

    public String getServicePostNordLogistics01CODAmountDefValue() {
        return servicePostNordLogistics01CODAmountDefValue;
    }

    public void setServicePostNordLogistics01CODAmountDefValue(String servicePostNordLogistics01CODAmountDefValue) {
        this.servicePostNordLogistics01CODAmountDefValue = servicePostNordLogistics01CODAmountDefValue;
    }

    public String getServicePostNordLogistics01CODCurrencyPos() {
        return servicePostNordLogistics01CODCurrencyPos;
    }

    public void setServicePostNordLogistics01CODCurrencyPos(String servicePostNordLogistics01CODCurrencyPos) {
        this.servicePostNordLogistics01CODCurrencyPos = servicePostNordLogistics01CODCurrencyPos;
    }

    public String getServicePostNordLogistics01CODCurrencyRule() {
        return servicePostNordLogistics01CODCurrencyRule;
    }

    public void setServicePostNordLogistics01CODCurrencyRule(String servicePostNordLogistics01CODCurrencyRule) {
        this.servicePostNordLogistics01CODCurrencyRule = servicePostNordLogistics01CODCurrencyRule;
    }

    public String getServicePostNordLogistics01CODCurrencyDefValue() {
        return servicePostNordLogistics01CODCurrencyDefValue;
    }

    public void setServicePostNordLogistics01CODCurrencyDefValue(String servicePostNordLogistics01CODCurrencyDefValue) {
        this.servicePostNordLogistics01CODCurrencyDefValue = servicePostNordLogistics01CODCurrencyDefValue;
    }

    public String getServicePostNordLogistics01CODKidPos() {
        return servicePostNordLogistics01CODKidPos;
    }

    public void setServicePostNordLogistics01CODKidPos(String servicePostNordLogistics01CODKidPos) {
        this.servicePostNordLogistics01CODKidPos = servicePostNordLogistics01CODKidPos;
    }

    public String getServicePostNordLogistics01CODKidRule() {
        return servicePostNordLogistics01CODKidRule;
    }

    public void setServicePostNordLogistics01CODKidRule(String servicePostNordLogistics01CODKidRule) {
        this.servicePostNordLogistics01CODKidRule = servicePostNordLogistics01CODKidRule;
    }

    public String getServicePostNordLogistics01CODKidDefValue() {
        return servicePostNordLogistics01CODKidDefValue;
    }

    public void setServicePostNordLogistics01CODKidDefValue(String servicePostNordLogistics01CODKidDefValue) {
        this.servicePostNordLogistics01CODKidDefValue = servicePostNordLogistics01CODKidDefValue;
    }

    public String getServicePostNordLogistics01CodpaymentPos() {
        return servicePostNordLogistics01CodpaymentPos;
    }

    public void setServicePostNordLogistics01CodpaymentPos(String servicePostNordLogistics01CodpaymentPos) {
        this.servicePostNordLogistics01CodpaymentPos = servicePostNordLogistics01CodpaymentPos;
    }

    public String getServicePostNordLogistics01CodpaymentRule() {
        return servicePostNordLogistics01CodpaymentRule;
    }

    public void setServicePostNordLogistics01CodpaymentRule(String servicePostNordLogistics01CodpaymentRule) {
        this.servicePostNordLogistics01CodpaymentRule = servicePostNordLogistics01CodpaymentRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics01CodpaymentDefValue() {
        return servicePostNordLogistics01CodpaymentDefValue;
    }

    public void setServicePostNordLogistics01CodpaymentDefValue(OnOffServicesEnum servicePostNordLogistics01CodpaymentDefValue) {
        this.servicePostNordLogistics01CodpaymentDefValue = servicePostNordLogistics01CodpaymentDefValue;
    }
}
