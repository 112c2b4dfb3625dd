/*
 * Collects eight settings groups: currency, amount, kid, account type, account number, bic, iban
 * and payment. Each group is a position, a rule and a default value. Positions and rules are
 * always Strings, and so are the defaults, except the account type default (AccountTypeEnum) and
 * the payment default (OnOffServicesEnum), which only admit their enum constants or null. All
 * twenty-four fields start null, and nothing here checks that related values agree, such as an
 * iban default matching a bic default.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.AccountTypeEnum;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serialization works because every field is a String or an enum. With no serialVersionUID, the
 * stream id is computed from the class shape, so changing fields changes it. equals and hashCode
 * are inherited, so two instances with identical settings are still unequal.
 */
public class ServicePostNordLogistics17CODEksportVO implements Serializable {
    private String currencyPos;
    private String currencyRule;
    private String currencyDefValue;
    private String amountPos;
    private String amountRule;
    /**
     * Kept as text like the currency default, so "250.00" and "250,00" are both accepted
     * unchanged, and the amount is never parsed or range-checked here.
     */
    private String amountDefValue;
    private String kidPos;
    private String kidRule;
    /**
     * Stored verbatim with no length or digit check, so any format rule for this value must be
     * applied by the reader.
     */
    private String kidDefValue;
    private String accountTypePos;
    private String accountTypeRule;
    /**
     * Unlike the neighbouring String defaults, only AccountTypeEnum constants or null fit here, so
     * a textual account type must be converted before this setter is called.
     */
    private AccountTypeEnum accountTypeDefValue;
    private String accountNoPos;
    private String accountNoRule;
    private String accountNoDefValue;
    private String bicPos;
    private String bicRule;
    private String bicDefValue;
    private String ibanPos;
    private String ibanRule;
    /**
     * The account number, bic and iban defaults are independent Strings, and nothing requires one
     * to be set when another is.
     */
    private String ibanDefValue;
    private String paymentPos;
    private String paymentRule;
    /**
     * Uses the same OnOffServicesEnum type as the single defaults in this package's other service
     * holders.
     */
    private OnOffServicesEnum paymentDefValue;

    @Override
    public String toString() {
        // Reflection prints all twenty-four fields, one per line, so the output is long. Unset
        // fields show as <null>, and new fields appear without editing this method.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getCurrencyPos() {
        return currencyPos;
    }

    public void setCurrencyPos(String currencyPos) {
        this.currencyPos = currencyPos;
    }

    public String getCurrencyRule() {
        return currencyRule;
    }

    public void setCurrencyRule(String currencyRule) {
        this.currencyRule = currencyRule;
    }

    public String getCurrencyDefValue() {
        return currencyDefValue;
    }

    public void setCurrencyDefValue(String currencyDefValue) {
        this.currencyDefValue = currencyDefValue;
    }

    public String getAmountPos() {
        return amountPos;
    }

    public void setAmountPos(String amountPos) {
        this.amountPos = amountPos;
    }

    public String getAmountRule() {
        return amountRule;
    }

    public void setAmountRule(String amountRule) {
        this.amountRule = amountRule;
    }

    public String getAmountDefValue() {
        return amountDefValue;
    }

    public void setAmountDefValue(String amountDefValue) {
        this.amountDefValue = amountDefValue;
    }

    public String getKidPos() {
        return kidPos;
    }

    public void setKidPos(String kidPos) {
        this.kidPos = kidPos;
    }

    public String getKidRule() {
        return kidRule;
    }

    public void setKidRule(String kidRule) {
        this.kidRule = kidRule;
    }

    public String getKidDefValue() {
        return kidDefValue;
    }

    public void setKidDefValue(String kidDefValue) {
        this.kidDefValue = kidDefValue;
    }

    public String getAccountTypePos() {
        return accountTypePos;
    }

    public void setAccountTypePos(String accountTypePos) {
        this.accountTypePos = accountTypePos;
    }

    public String getAccountTypeRule() {
        return accountTypeRule;
    }

    public void setAccountTypeRule(String accountTypeRule) {
        this.accountTypeRule = accountTypeRule;
    }

    public AccountTypeEnum getAccountTypeDefValue() {
        return accountTypeDefValue;
    }

    public void setAccountTypeDefValue(AccountTypeEnum accountTypeDefValue) {
        this.accountTypeDefValue = accountTypeDefValue;
    }

    public String getAccountNoPos() {
        return accountNoPos;
    }

    public void setAccountNoPos(String accountNoPos) {
        this.accountNoPos = accountNoPos;
    }

    public String getAccountNoRule() {
        return accountNoRule;
    }

    public void setAccountNoRule(String accountNoRule) {
        this.accountNoRule = accountNoRule;
    }

    public String getAccountNoDefValue() {
        return accountNoDefValue;
    }

    public void setAccountNoDefValue(String accountNoDefValue) {
        this.accountNoDefValue = accountNoDefValue;
    }

    public String getBicPos() {
        return bicPos;
    }

    public void setBicPos(String bicPos) {
        this.bicPos = bicPos;
    }

    public String getBicRule() {
        return bicRule;
    }

    public void setBicRule(String bicRule) {
        this.bicRule = bicRule;
    }

    public String getBicDefValue() {
        return bicDefValue;
    }

    public void setBicDefValue(String bicDefValue) {
        this.bicDefValue = bicDefValue;
    }

    public String getIbanPos() {
        return ibanPos;
    }

    public void setIbanPos(String ibanPos) {
        this.ibanPos = ibanPos;
    }

    public String getIbanRule() {
        return ibanRule;
    }

    public void setIbanRule(String ibanRule) {
        this.ibanRule = ibanRule;
    }

    public String getIbanDefValue() {
        return ibanDefValue;
    }

    public void setIbanDefValue(String ibanDefValue) {
        this.ibanDefValue = ibanDefValue;
    }

    public String getPaymentPos() {
        return paymentPos;
    }

    public void setPaymentPos(String paymentPos) {
        this.paymentPos = paymentPos;
    }

    public String getPaymentRule() {
        return paymentRule;
    }

    public void setPaymentRule(String paymentRule) {
        this.paymentRule = paymentRule;
    }

    public OnOffServicesEnum getPaymentDefValue() {
        return paymentDefValue;
    }

    public void setPaymentDefValue(OnOffServicesEnum paymentDefValue) {
        this.paymentDefValue = paymentDefValue;
    }
}
