package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.FreightPayerEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Holds one Pos, Rule and DefValue triple for each consignee field, fourteen triples in all. Every
 * field starts null and no setter trims, validates or rejects input. Empty strings are stored as
 * given. Only the freight payer default is typed as an enum; all other values, defaults included,
 * are plain strings.
 */
public class ConsigneeMappingVO implements Serializable {

    /**
     * Customer number triple. It is separate from the freight customer number triple further down,
     * and the two are never synchronised.
     */
    private String consigneeCustNrPos;
    private String consigneeCustNrRule;
    private String consigneeCustNrDefValue;
    /**
     * Name triple. Nothing here requires a Pos or a default to be present.
     */
    private String consigneeNamePos;
    private String consigneeNameRule;
    private String consigneeNameDefValue;
    /**
     * First address line. It is independent of the second line, and setting one leaves the other
     * untouched.
     */
    private String consigneeAddress1Pos;
    private String consigneeAddress1Rule;
    private String consigneeAddress1DefValue;
    /**
     * Second address line, kept as its own triple with its own default.
     */
    private String consigneeAddress2Pos;
    private String consigneeAddress2Rule;
    private String consigneeAddress2DefValue;
    /**
     * Zip is stored as a String, so leading zeros and letters are kept as given.
     */
    private String consigneeZipPos;
    private String consigneeZipRule;
    private String consigneeZipDefValue;
    /**
     * City triple. It is not checked against the zip triple.
     */
    private String consigneeCityPos;
    private String consigneeCityRule;
    private String consigneeCityDefValue;
    /**
     * Country triple. The default is free text with no check against any code list.
     */
    private String consigneeCountryPos;
    private String consigneeCountryRule;
    private String consigneeCountryDefValue;
    /**
     * Email triple. No address format is checked.
     */
    private String consigneeEmailPos;
    private String consigneeEmailRule;
    private String consigneeEmailDefValue;
    /**
     * Mobile and phone are separate triples. A value set on one never fills the other.
     */
    private String consigneeMobilePos;
    private String consigneeMobileRule;
    private String consigneeMobileDefValue;
    /**
     * Phone triple. It is independent of the mobile triple above.
     */
    private String consigneePhonePos;
    private String consigneePhoneRule;
    private String consigneePhoneDefValue;
    /**
     * Contact person triple, stored as free text.
     */
    private String consigneeContactPersonPos;
    private String consigneeContactPersonRule;
    private String consigneeContactPersonDefValue;
    /**
     * Freight payer triple. Pos and Rule are strings, but the default is a FreightPayerEnum.
     */
    private String consigneeFreightPayerPos;
    private String consigneeFreightPayerRule;
    private FreightPayerEnum consigneeFreightPayerDefValue;
    /**
     * Freight customer number triple. It is distinct from consigneeCustNr above.
     */
    private String consigneeFreightCustNrPos;
    private String consigneeFreightCustNrRule;
    private String consigneeFreightCustNrDefValue;
    /**
     * Freight agent number triple, stored like the other string triples.
     */
    private String consigneeFreightAgentNoPos;
    private String consigneeFreightAgentNoRule;
    private String consigneeFreightAgentNoDefValue;

    @Override
    public String toString() {
        // Multi-line reflection output lists all forty-two fields, so expect a long dump when
        // logging.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the consigneeCustNrPos
     */
    public String getConsigneeCustNrPos() {
        return consigneeCustNrPos;
    }

    /**
     * @param consigneeCustNrPos the consigneeCustNrPos to set
     */
    public void setConsigneeCustNrPos(String consigneeCustNrPos) {
        this.consigneeCustNrPos = consigneeCustNrPos;
    }

    /**
     * @return the consigneeCustNrRule
     */
    public String getConsigneeCustNrRule() {
        return consigneeCustNrRule;
    }

    /**
     * @param consigneeCustNrRule the consigneeCustNrRule to set
     */
    public void setConsigneeCustNrRule(String consigneeCustNrRule) {
        this.consigneeCustNrRule = consigneeCustNrRule;
    }

    /**
     * @return the consigneeCustNrDefValue
     */
    public String getConsigneeCustNrDefValue() {
        return consigneeCustNrDefValue;
    }

    /**
     * @param consigneeCustNrDefValue the consigneeCustNrDefValue to set
     */
    public void setConsigneeCustNrDefValue(String consigneeCustNrDefValue) {
        // Stored as passed. Null clears the default and an empty string is kept as empty.
        this.consigneeCustNrDefValue = consigneeCustNrDefValue;
    }

    /**
     * @return the consigneeNamePos
     */
    public String getConsigneeNamePos() {
        return consigneeNamePos;
    }

    /**
     * @param consigneeNamePos the consigneeNamePos to set
     */
    public void setConsigneeNamePos(String consigneeNamePos) {
        this.consigneeNamePos = consigneeNamePos;
    }

    /**
     * @return the consigneeNameRule
     */
    public String getConsigneeNameRule() {
        return consigneeNameRule;
    }

    /**
     * @param consigneeNameRule the consigneeNameRule to set
     */
    public void setConsigneeNameRule(String consigneeNameRule) {
        this.consigneeNameRule = consigneeNameRule;
    }

    /**
     * @return the consigneeNameDefValue
     */
    public String getConsigneeNameDefValue() {
        return consigneeNameDefValue;
    }

    /**
     * @param consigneeNameDefValue the consigneeNameDefValue to set
     */
    public void setConsigneeNameDefValue(String consigneeNameDefValue) {
        this.consigneeNameDefValue = consigneeNameDefValue;
    }

    /**
     * @return the consigneeAddress1Pos
     */
    public String getConsigneeAddress1Pos() {
        return consigneeAddress1Pos;
    }

    /**
     * @param consigneeAddress1Pos the consigneeAddress1Pos to set
     */
    public void setConsigneeAddress1Pos(String consigneeAddress1Pos) {
        this.consigneeAddress1Pos = consigneeAddress1Pos;
    }

    /**
     * @return the consigneeAddress1Rule
     */
    public String getConsigneeAddress1Rule() {
        return consigneeAddress1Rule;
    }

    /**
     * @param consigneeAddress1Rule the consigneeAddress1Rule to set
     */
    public void setConsigneeAddress1Rule(String consigneeAddress1Rule) {
        this.consigneeAddress1Rule = consigneeAddress1Rule;
    }

    /**
     * @return the consigneeAddress1DefValue
     */
    public String getConsigneeAddress1DefValue() {
        return consigneeAddress1DefValue;
    }

    /**
     * @param consigneeAddress1DefValue the consigneeAddress1DefValue to set
     */
    public void setConsigneeAddress1DefValue(String consigneeAddress1DefValue) {
        this.consigneeAddress1DefValue = consigneeAddress1DefValue;
    }

    /**
     * @return the consigneeAddress2Pos
     */
    public String getConsigneeAddress2Pos() {
        return consigneeAddress2Pos;
    }

    /**
     * @param consigneeAddress2Pos the consigneeAddress2Pos to set
     */
    public void setConsigneeAddress2Pos(String consigneeAddress2Pos) {
        this.consigneeAddress2Pos = consigneeAddress2Pos;
    }

    /**
     * @return the consigneeAddress2Rule
     */
    public String getConsigneeAddress2Rule() {
        return consigneeAddress2Rule;
    }

    /**
     * @param consigneeAddress2Rule the consigneeAddress2Rule to set
     */
    public void setConsigneeAddress2Rule(String consigneeAddress2Rule) {
        this.consigneeAddress2Rule = consigneeAddress2Rule;
    }

    /**
     * @return the consigneeAddress2DefValue
     */
    public String getConsigneeAddress2DefValue() {
        return consigneeAddress2DefValue;
    }

    /**
     * @param consigneeAddress2DefValue the consigneeAddress2DefValue to set
     */
    public void setConsigneeAddress2DefValue(String consigneeAddress2DefValue) {
        this.consigneeAddress2DefValue = consigneeAddress2DefValue;
    }

    /**
     * @return the consigneeZipPos
     */
    public String getConsigneeZipPos() {
        return consigneeZipPos;
    }

    /**
     * @param consigneeZipPos the consigneeZipPos to set
     */
    public void setConsigneeZipPos(String consigneeZipPos) {
        this.consigneeZipPos = consigneeZipPos;
    }

    /**
     * @return the consigneeZipRule
     */
    public String getConsigneeZipRule() {
        return consigneeZipRule;
    }

    /**
     * @param consigneeZipRule the consigneeZipRule to set
     */
    public void setConsigneeZipRule(String consigneeZipRule) {
        this.consigneeZipRule = consigneeZipRule;
    }

    /**
     * @return the consigneeZipDefValue
     */
    public String getConsigneeZipDefValue() {
        return consigneeZipDefValue;
    }

    /**
     * @param consigneeZipDefValue the consigneeZipDefValue to set
     */
    public void setConsigneeZipDefValue(String consigneeZipDefValue) {
        this.consigneeZipDefValue = consigneeZipDefValue;
    }

    /**
     * @return the consigneeCityPos
     */
    public String getConsigneeCityPos() {
        return consigneeCityPos;
    }

    /**
     * @param consigneeCityPos the consigneeCityPos to set
     */
    public void setConsigneeCityPos(String consigneeCityPos) {
        this.consigneeCityPos = consigneeCityPos;
    }

    /**
     * @return the consigneeCityRule
     */
    public String getConsigneeCityRule() {
        return consigneeCityRule;
    }

    /**
     * @param consigneeCityRule the consigneeCityRule to set
     */
    public void setConsigneeCityRule(String consigneeCityRule) {
        this.consigneeCityRule = consigneeCityRule;
    }

    /**
     * @return the consigneeCityDefValue
     */
    public String getConsigneeCityDefValue() {
        return consigneeCityDefValue;
    }

    /**
     * @param consigneeCityDefValue the consigneeCityDefValue to set
     */
    public void setConsigneeCityDefValue(String consigneeCityDefValue) {
        this.consigneeCityDefValue = consigneeCityDefValue;
    }

    /**
     * @return the consigneeCountryPos
     */
    public String getConsigneeCountryPos() {
        return consigneeCountryPos;
    }

    /**
     * @param consigneeCountryPos the consigneeCountryPos to set
     */
    public void setConsigneeCountryPos(String consigneeCountryPos) {
        this.consigneeCountryPos = consigneeCountryPos;
    }

    /**
     * @return the consigneeCountryRule
     */
    public String getConsigneeCountryRule() {
        return consigneeCountryRule;
    }

    /**
     * @param consigneeCountryRule the consigneeCountryRule to set
     */
    public void setConsigneeCountryRule(String consigneeCountryRule) {
        this.consigneeCountryRule = consigneeCountryRule;
    }

    /**
     * @return the consigneeCountryDefValue
     */
    public String getConsigneeCountryDefValue() {
        return consigneeCountryDefValue;
    }

    /**
     * @param consigneeCountryDefValue the consigneeCountryDefValue to set
     */
    public void setConsigneeCountryDefValue(String consigneeCountryDefValue) {
        this.consigneeCountryDefValue = consigneeCountryDefValue;
    }

    /**
     * @return the consigneeEmailPos
     */
    public String getConsigneeEmailPos() {
        return consigneeEmailPos;
    }

    /**
     * @param consigneeEmailPos the consigneeEmailPos to set
     */
    public void setConsigneeEmailPos(String consigneeEmailPos) {
        this.consigneeEmailPos = consigneeEmailPos;
    }

    /**
     * @return the consigneeEmailRule
     */
    public String getConsigneeEmailRule() {
        return consigneeEmailRule;
    }

    /**
     * @param consigneeEmailRule the consigneeEmailRule to set
     */
    public void setConsigneeEmailRule(String consigneeEmailRule) {
        this.consigneeEmailRule = consigneeEmailRule;
    }

    /**
     * @return the consigneeEmailDefValue
     */
    public String getConsigneeEmailDefValue() {
        return consigneeEmailDefValue;
    }

    /**
     * @param consigneeEmailDefValue the consigneeEmailDefValue to set
     */
    public void setConsigneeEmailDefValue(String consigneeEmailDefValue) {
        this.consigneeEmailDefValue = consigneeEmailDefValue;
    }

    /**
     * @return the consigneeMobilePos
     */
    public String getConsigneeMobilePos() {
        return consigneeMobilePos;
    }

    /**
     * @param consigneeMobilePos the consigneeMobilePos to set
     */
    public void setConsigneeMobilePos(String consigneeMobilePos) {
        this.consigneeMobilePos = consigneeMobilePos;
    }

    /**
     * @return the consigneeMobileRule
     */
    public String getConsigneeMobileRule() {
        return consigneeMobileRule;
    }

    /**
     * @param consigneeMobileRule the consigneeMobileRule to set
     */
    public void setConsigneeMobileRule(String consigneeMobileRule) {
        this.consigneeMobileRule = consigneeMobileRule;
    }

    /**
     * @return the consigneeMobileDefValue
     */
    public String getConsigneeMobileDefValue() {
        return consigneeMobileDefValue;
    }

    /**
     * @param consigneeMobileDefValue the consigneeMobileDefValue to set
     */
    public void setConsigneeMobileDefValue(String consigneeMobileDefValue) {
        this.consigneeMobileDefValue = consigneeMobileDefValue;
    }

    /**
     * @return the consigneePhonePos
     */
    public String getConsigneePhonePos() {
        return consigneePhonePos;
    }

    /**
     * @param consigneePhonePos the consigneePhonePos to set
     */
    public void setConsigneePhonePos(String consigneePhonePos) {
        this.consigneePhonePos = consigneePhonePos;
    }

    /**
     * @return the consigneePhoneRule
     */
    public String getConsigneePhoneRule() {
        return consigneePhoneRule;
    }

    /**
     * @param consigneePhoneRule the consigneePhoneRule to set
     */
    public void setConsigneePhoneRule(String consigneePhoneRule) {
        this.consigneePhoneRule = consigneePhoneRule;
    }

    /**
     * @return the consigneePhoneDefValue
     */
    public String getConsigneePhoneDefValue() {
        return consigneePhoneDefValue;
    }

    /**
     * @param consigneePhoneDefValue the consigneePhoneDefValue to set
     */
    public void setConsigneePhoneDefValue(String consigneePhoneDefValue) {
        this.consigneePhoneDefValue = consigneePhoneDefValue;
    }

    /**
     * @return the consigneeContactPersonPos
     */
    public String getConsigneeContactPersonPos() {
        return consigneeContactPersonPos;
    }

    /**
     * @param consigneeContactPersonPos the consigneeContactPersonPos to set
     */
    public void setConsigneeContactPersonPos(String consigneeContactPersonPos) {
        this.consigneeContactPersonPos = consigneeContactPersonPos;
    }

    /**
     * @return the consigneeContactPersonRule
     */
    public String getConsigneeContactPersonRule() {
        return consigneeContactPersonRule;
    }

    /**
     * @param consigneeContactPersonRule the consigneeContactPersonRule to set
     */
    public void setConsigneeContactPersonRule(String consigneeContactPersonRule) {
        this.consigneeContactPersonRule = consigneeContactPersonRule;
    }

    /**
     * @return the consigneeContactPersonDefValue
     */
    public String getConsigneeContactPersonDefValue() {
        return consigneeContactPersonDefValue;
    }

    /**
     * @param consigneeContactPersonDefValue the consigneeContactPersonDefValue to set
     */
    public void setConsigneeContactPersonDefValue(String consigneeContactPersonDefValue) {
        this.consigneeContactPersonDefValue = consigneeContactPersonDefValue;
    }

    /**
     * @return the consigneeFreightPayerPos
     */
    public String getConsigneeFreightPayerPos() {
        return consigneeFreightPayerPos;
    }

    /**
     * @param consigneeFreightPayerPos the consigneeFreightPayerPos to set
     */
    public void setConsigneeFreightPayerPos(String consigneeFreightPayerPos) {
        this.consigneeFreightPayerPos = consigneeFreightPayerPos;
    }

    /**
     * @return the consigneeFreightPayerRule
     */
    public String getConsigneeFreightPayerRule() {
        return consigneeFreightPayerRule;
    }

    /**
     * @param consigneeFreightPayerRule the consigneeFreightPayerRule to set
     */
    public void setConsigneeFreightPayerRule(String consigneeFreightPayerRule) {
        this.consigneeFreightPayerRule = consigneeFreightPayerRule;
    }

    /**
     * @return the consigneeFreightPayerDefValue
     */
    public FreightPayerEnum getConsigneeFreightPayerDefValue() {
        // May be null when no default was chosen. This is the one default here that is not a
        // String.
        return consigneeFreightPayerDefValue;
    }

    /**
     * @param consigneeFreightPayerDefValue the consigneeFreightPayerDefValue to set
     */
    public void setConsigneeFreightPayerDefValue(FreightPayerEnum consigneeFreightPayerDefValue) {
        // Accepts null, which leaves the freight payer default unset.
        this.consigneeFreightPayerDefValue = consigneeFreightPayerDefValue;
    }

    /**
     * @return the consigneeFreightCustNrPos
     */
    public String getConsigneeFreightCustNrPos() {
        return consigneeFreightCustNrPos;
    }

    /**
     * @param consigneeFreightCustNrPos the consigneeFreightCustNrPos to set
     */
    public void setConsigneeFreightCustNrPos(String consigneeFreightCustNrPos) {
        this.consigneeFreightCustNrPos = consigneeFreightCustNrPos;
    }

    /**
     * @return the consigneeFreightCustNrRule
     */
    public String getConsigneeFreightCustNrRule() {
        return consigneeFreightCustNrRule;
    }

    /**
     * @param consigneeFreightCustNrRule the consigneeFreightCustNrRule to set
     */
    public void setConsigneeFreightCustNrRule(String consigneeFreightCustNrRule) {
        this.consigneeFreightCustNrRule = consigneeFreightCustNrRule;
    }

    /**
     * @return the consigneeFreightCustNrDefValue
     */
    public String getConsigneeFreightCustNrDefValue() {
        return consigneeFreightCustNrDefValue;
    }

    /**
     * @param consigneeFreightCustNrDefValue the consigneeFreightCustNrDefValue to set
     */
    public void setConsigneeFreightCustNrDefValue(String consigneeFreightCustNrDefValue) {
        // Independent of setConsigneeCustNrDefValue. Setting one never changes the other.
        this.consigneeFreightCustNrDefValue = consigneeFreightCustNrDefValue;
    }

    /**
     * @return the consigneeFreightAgentNoPos
     */
    public String getConsigneeFreightAgentNoPos() {
        return consigneeFreightAgentNoPos;
    }

    /**
     * @param consigneeFreightAgentNoPos the consigneeFreightAgentNoPos to set
     */
    public void setConsigneeFreightAgentNoPos(String consigneeFreightAgentNoPos) {
        this.consigneeFreightAgentNoPos = consigneeFreightAgentNoPos;
    }

    /**
     * @return the consigneeFreightAgentNoRule
     */
    public String getConsigneeFreightAgentNoRule() {
        return consigneeFreightAgentNoRule;
    }

    /**
     * @param consigneeFreightAgentNoRule the consigneeFreightAgentNoRule to set
     */
    public void setConsigneeFreightAgentNoRule(String consigneeFreightAgentNoRule) {
        this.consigneeFreightAgentNoRule = consigneeFreightAgentNoRule;
    }

    /**
     * @return the consigneeFreightAgentNoDefValue
     */
    public String getConsigneeFreightAgentNoDefValue() {
        return consigneeFreightAgentNoDefValue;
    }

    /**
     * @param consigneeFreightAgentNoDefValue the consigneeFreightAgentNoDefValue to set
     */
    public void setConsigneeFreightAgentNoDefValue(String consigneeFreightAgentNoDefValue) {
        this.consigneeFreightAgentNoDefValue = consigneeFreightAgentNoDefValue;
    }
}
