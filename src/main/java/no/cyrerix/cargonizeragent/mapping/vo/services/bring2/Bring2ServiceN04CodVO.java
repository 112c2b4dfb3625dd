/*
 * Serializable bean for the N04 entry, made of four groups of settings. The Amount, AccountNr and
 * Reference groups hold their Pos, Rule and DefValue as strings, while the Codpayment group holds
 * its DefValue as an OnOffServicesEnum. Each of the twelve fields has its own getter and setter
 * that store or return the reference unchanged. Nothing ties the groups together, so a caller may
 * fill any subset and leave the rest null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN04CodVO implements Serializable {

    /**
     * The Amount value is kept as text rather than as a number, so this class does no parsing,
     * rounding or range check; an empty or non-numeric string is stored as given.
     */
    private String bring2ServiceN04AmountPos;
    private String bring2ServiceN04AmountRule;
    private String bring2ServiceN04AmountDefValue;

    /**
     * AccountNr is also a String, which keeps leading zeros and any separators exactly as
     * supplied.
     */
    private String bring2ServiceN04AccountNrPos;
    private String bring2ServiceN04AccountNrRule;
    private String bring2ServiceN04AccountNrDefValue;

    private String bring2ServiceN04ReferencePos;
    private String bring2ServiceN04ReferenceRule;
    private String bring2ServiceN04ReferenceDefValue;

    /**
     * This group uses the serviceBringN04 prefix instead of bring2ServiceN04, and its accessors
     * follow the field names, so the property names a mapper sees differ in prefix from those of
     * the other three groups.
     */
    private String serviceBringN04CodpaymentPos;
    private String serviceBringN04CodpaymentRule;
    /**
     * Unlike the three string DefValue fields above, this one can hold only a constant of
     * OnOffServicesEnum or null.
     */
    private OnOffServicesEnum serviceBringN04CodpaymentDefValue;

    /**
     * Reflection prints all twelve fields, one per line, with <null> for any field of a group left
     * unset.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN04AmountPos() {
        return bring2ServiceN04AmountPos;
    }

    public void setBring2ServiceN04AmountPos(String bring2ServiceN04AmountPos) {
        this.bring2ServiceN04AmountPos = bring2ServiceN04AmountPos;
    }

    public String getBring2ServiceN04AmountRule() {
        return bring2ServiceN04AmountRule;
    }

    public void setBring2ServiceN04AmountRule(String bring2ServiceN04AmountRule) {
        this.bring2ServiceN04AmountRule = bring2ServiceN04AmountRule;
    }

    /**
     * Returns the Amount DefValue exactly as stored; an unset value comes back as null, not as an
     * empty string.
     */
    public String getBring2ServiceN04AmountDefValue() {
        return bring2ServiceN04AmountDefValue;
    }

    public void setBring2ServiceN04AmountDefValue(String bring2ServiceN04AmountDefValue) {
        this.bring2ServiceN04AmountDefValue = bring2ServiceN04AmountDefValue;
    }

    public String getBring2ServiceN04AccountNrPos() {
        return bring2ServiceN04AccountNrPos;
    }

    public void setBring2ServiceN04AccountNrPos(String bring2ServiceN04AccountNrPos) {
        this.bring2ServiceN04AccountNrPos = bring2ServiceN04AccountNrPos;
    }

    public String getBring2ServiceN04AccountNrRule() {
        return bring2ServiceN04AccountNrRule;
    }

    public void setBring2ServiceN04AccountNrRule(String bring2ServiceN04AccountNrRule) {
        this.bring2ServiceN04AccountNrRule = bring2ServiceN04AccountNrRule;
    }

    public String getBring2ServiceN04AccountNrDefValue() {
        return bring2ServiceN04AccountNrDefValue;
    }

    public void setBring2ServiceN04AccountNrDefValue(String bring2ServiceN04AccountNrDefValue) {
        this.bring2ServiceN04AccountNrDefValue = bring2ServiceN04AccountNrDefValue;
    }

    public String getBring2ServiceN04ReferencePos() {
        return bring2ServiceN04ReferencePos;
    }

    public void setBring2ServiceN04ReferencePos(String bring2ServiceN04ReferencePos) {
        this.bring2ServiceN04ReferencePos = bring2ServiceN04ReferencePos;
    }

    public String getBring2ServiceN04ReferenceRule() {
        return bring2ServiceN04ReferenceRule;
    }

    public void setBring2ServiceN04ReferenceRule(String bring2ServiceN04ReferenceRule) {
        this.bring2ServiceN04ReferenceRule = bring2ServiceN04ReferenceRule;
    }

    public String getBring2ServiceN04ReferenceDefValue() {
        return bring2ServiceN04ReferenceDefValue;
    }

    public void setBring2ServiceN04ReferenceDefValue(String bring2ServiceN04ReferenceDefValue) {
        this.bring2ServiceN04ReferenceDefValue = bring2ServiceN04ReferenceDefValue;
    }

    public String getServiceBringN04CodpaymentPos() {
        return serviceBringN04CodpaymentPos;
    }

    public void setServiceBringN04CodpaymentPos(String serviceBringN04CodpaymentPos) {
        this.serviceBringN04CodpaymentPos = serviceBringN04CodpaymentPos;
    }

    public String getServiceBringN04CodpaymentRule() {
        return serviceBringN04CodpaymentRule;
    }

    public void setServiceBringN04CodpaymentRule(String serviceBringN04CodpaymentRule) {
        this.serviceBringN04CodpaymentRule = serviceBringN04CodpaymentRule;
    }

    public OnOffServicesEnum getServiceBringN04CodpaymentDefValue() {
        return serviceBringN04CodpaymentDefValue;
    }

    public void setServiceBringN04CodpaymentDefValue(OnOffServicesEnum serviceBringN04CodpaymentDefValue) {
        this.serviceBringN04CodpaymentDefValue = serviceBringN04CodpaymentDefValue;
    }
}
