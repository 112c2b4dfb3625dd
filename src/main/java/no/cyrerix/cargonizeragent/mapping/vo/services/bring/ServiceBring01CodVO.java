/*
 * Holds the mapping settings for one service as four groups of three values: amount, account
 * number, kid and payment. Each group is a Pos string, a Rule string and a DefValue. The object is
 * a plain mutable bean: the implicit constructor leaves every field null, each setter stores its
 * argument unchanged, and nothing checks that the three values of a group are set together. Only
 * the payment group's DefValue is an OnOffServicesEnum; the other three DefValue fields are free
 * strings.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring01CodVO implements Serializable {
    /**
     * The amount group keeps its default as a String, so no numeric format, sign or range is
     * enforced here; a value such as "100,50" is stored exactly as given.
     */
    private String serviceBring01CodAmountPos;
    private String serviceBring01CodAmountRule;
    private String serviceBring01CodAmountDefValue;
    private String serviceBring01CodAccountNrPos;
    private String serviceBring01CodAccountNrRule;
    private String serviceBring01CodAccountNrDefValue;
    private String serviceBring01CodKidPos;
    private String serviceBring01CodKidRule;
    private String serviceBring01CodKidDefValue;
    /**
     * The payment group spells Codpayment with a lower-case p, unlike the Cod prefix of the other
     * groups. JavaBeans property names are derived from the accessors, which follow the same
     * spelling, so any name-based lookup must use it exactly.
     */
    private String serviceBring01CodpaymentPos;
    private String serviceBring01CodpaymentRule;
    private OnOffServicesEnum serviceBring01CodpaymentDefValue;

    @Override
    public String toString() {
        // Prints the class name and identity hash, then one name=value line per declared field,
        // with unset fields shown as <null>. For example, a fresh instance with only the amount
        // Pos set to "5" shows serviceBring01CodAmountPos=5 and eleven <null> entries.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceBring01CodAmountPos() {
        return serviceBring01CodAmountPos;
    }

    public void setServiceBring01CodAmountPos(String serviceBring01CodAmountPos) {
        this.serviceBring01CodAmountPos = serviceBring01CodAmountPos;
    }

    public String getServiceBring01CodAmountRule() {
        return serviceBring01CodAmountRule;
    }

    public void setServiceBring01CodAmountRule(String serviceBring01CodAmountRule) {
        this.serviceBring01CodAmountRule = serviceBring01CodAmountRule;
    }

    public String getServiceBring01CodAmountDefValue() {
        return serviceBring01CodAmountDefValue;
    }

    public void setServiceBring01CodAmountDefValue(String serviceBring01CodAmountDefValue) {
        this.serviceBring01CodAmountDefValue = serviceBring01CodAmountDefValue;
    }

    public String getServiceBring01CodAccountNrPos() {
        return serviceBring01CodAccountNrPos;
    }

    public void setServiceBring01CodAccountNrPos(String serviceBring01CodAccountNrPos) {
        this.serviceBring01CodAccountNrPos = serviceBring01CodAccountNrPos;
    }

    public String getServiceBring01CodAccountNrRule() {
        return serviceBring01CodAccountNrRule;
    }

    public void setServiceBring01CodAccountNrRule(String serviceBring01CodAccountNrRule) {
        this.serviceBring01CodAccountNrRule = serviceBring01CodAccountNrRule;
    }

    public String getServiceBring01CodAccountNrDefValue() {
        return serviceBring01CodAccountNrDefValue;
    }

    public void setServiceBring01CodAccountNrDefValue(String serviceBring01CodAccountNrDefValue) {
        this.serviceBring01CodAccountNrDefValue = serviceBring01CodAccountNrDefValue;
    }

    public String getServiceBring01CodKidPos() {
        return serviceBring01CodKidPos;
    }

    public void setServiceBring01CodKidPos(String serviceBring01CodKidPos) {
        this.serviceBring01CodKidPos = serviceBring01CodKidPos;
    }

    public String getServiceBring01CodKidRule() {
        return serviceBring01CodKidRule;
    }

    public void setServiceBring01CodKidRule(String serviceBring01CodKidRule) {
        this.serviceBring01CodKidRule = serviceBring01CodKidRule;
    }

    public String getServiceBring01CodKidDefValue() {
        return serviceBring01CodKidDefValue;
    }

    public void setServiceBring01CodKidDefValue(String serviceBring01CodKidDefValue) {
        this.serviceBring01CodKidDefValue = serviceBring01CodKidDefValue;
    }

    public String getServiceBring01CodpaymentPos() {
        return serviceBring01CodpaymentPos;
    }

    public void setServiceBring01CodpaymentPos(String serviceBring01CodpaymentPos) {
        this.serviceBring01CodpaymentPos = serviceBring01CodpaymentPos;
    }

    public String getServiceBring01CodpaymentRule() {
        return serviceBring01CodpaymentRule;
    }

    public void setServiceBring01CodpaymentRule(String serviceBring01CodpaymentRule) {
        this.serviceBring01CodpaymentRule = serviceBring01CodpaymentRule;
    }

    public OnOffServicesEnum getServiceBring01CodpaymentDefValue() {
        return serviceBring01CodpaymentDefValue;
    }

    public void setServiceBring01CodpaymentDefValue(OnOffServicesEnum serviceBring01CodpaymentDefValue) {
        this.serviceBring01CodpaymentDefValue = serviceBring01CodpaymentDefValue;
    }
}
