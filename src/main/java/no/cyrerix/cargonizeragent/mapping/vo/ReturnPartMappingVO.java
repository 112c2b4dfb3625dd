/*
 * Gathers the mapping settings for the return party: eleven attributes, from CustNr and name
 * through the two address lines, zip, city, country, email, mobile, phone and contact person. Each
 * attribute is kept as a position, a rule and a default String. The thirty-three fields are plain
 * state, set and read through paired accessors in any order, and no field depends on another.
 * toString reads every field by reflection, so new fields show up there without edits.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Declared Serializable and holds only String fields, so any instance can be serialized. No
 * constructor is declared, so the implicit one starts all thirty-three fields at null.
 */
public class ReturnPartMappingVO implements Serializable{

    /**
     * Every group here follows one naming pattern: returnPart, then the attribute, then Pos, Rule
     * or DefValue. All three members are Strings, unlike the parcel and service mappings, where
     * some defaults are typed.
     */
    private String returnPartCustNrPos;
    private String returnPartCustNrRule;
    private String returnPartCustNrDefValue;

    private String returnPartNamePos;
    private String returnPartNameRule;
    private String returnPartNameDefValue;

    /**
     * Address1 and Address2 are separate groups, each with its own position, rule and default.
     * Nothing here merges them or requires the second to be set when the first is.
     */
    private String returnPartAddress1Pos;
    private String returnPartAddress1Rule;
    private String returnPartAddress1DefValue;

    private String returnPartAddress2Pos;
    private String returnPartAddress2Rule;
    private String returnPartAddress2DefValue;

    /**
     * Zip, city and country are Strings like the rest, so nothing is parsed as a number. A zip
     * default set as "0150" keeps its leading zero and prints as returnPartZipDefValue=0150.
     */
    private String returnPartZipPos;
    private String returnPartZipRule;
    private String returnPartZipDefValue;

    private String returnPartCityPos;
    private String returnPartCityRule;
    private String returnPartCityDefValue;

    private String returnPartCountryPos;
    private String returnPartCountryRule;
    private String returnPartCountryDefValue;

    /**
     * Email, mobile and phone are three independent groups. The class does not check the format of
     * any value and does not require at least one contact group to be filled.
     */
    private String returnPartEmailPos;
    private String returnPartEmailRule;
    private String returnPartEmailDefValue;

    private String returnPartMobilePos;
    private String returnPartMobileRule;
    private String returnPartMobileDefValue;

    /**
     * Phone is kept apart from mobile, so the same number can be mapped to both groups, to one, or
     * to neither.
     */
    private String returnPartPhonePos;
    private String returnPartPhoneRule;
    private String returnPartPhoneDefValue;

    private String returnPartContactPersonPos;
    private String returnPartContactPersonRule;
    private String returnPartContactPersonDefValue;



    /**
     * Produces the same reflective multi-line printout as the other mapping classes: the class
     * name and identity hash, then a name=value line for each of the thirty-three fields, with
     * unset ones shown as <null>. Because it reads the fields directly, a field added later
     * appears without touching this method.
     */
    @Override
        public String toString() {
            return new ReflectionToStringBuilder(this,
                    ToStringStyle.MULTI_LINE_STYLE).toString();
        }

    /**
     * Each getter returns the stored value, or null before its setter runs. It never substitutes
     * the matching DefValue when Pos or Rule is unset; any fallback to a default is not done in
     * this class.
     */
    public String getReturnPartCustNrPos() {
        return returnPartCustNrPos;
    }

    /**
     * Setters overwrite the previous value without any check. Passing null clears the field, and
     * an empty string is stored as empty rather than turned into null.
     */
    public void setReturnPartCustNrPos(String returnPartCustNrPos) {
        this.returnPartCustNrPos = returnPartCustNrPos;
    }

    public String getReturnPartCustNrRule() {
        return returnPartCustNrRule;
    }

    public void setReturnPartCustNrRule(String returnPartCustNrRule) {
        this.returnPartCustNrRule = returnPartCustNrRule;
    }

    public String getReturnPartCustNrDefValue() {
        return returnPartCustNrDefValue;
    }

    public void setReturnPartCustNrDefValue(String returnPartCustNrDefValue) {
        this.returnPartCustNrDefValue = returnPartCustNrDefValue;
    }

    public String getReturnPartNamePos() {
        return returnPartNamePos;
    }

    public void setReturnPartNamePos(String returnPartNamePos) {
        this.returnPartNamePos = returnPartNamePos;
    }

    public String getReturnPartNameRule() {
        return returnPartNameRule;
    }

    public void setReturnPartNameRule(String returnPartNameRule) {
        this.returnPartNameRule = returnPartNameRule;
    }

    public String getReturnPartNameDefValue() {
        return returnPartNameDefValue;
    }

    public void setReturnPartNameDefValue(String returnPartNameDefValue) {
        this.returnPartNameDefValue = returnPartNameDefValue;
    }

    public String getReturnPartAddress1Pos() {
        return returnPartAddress1Pos;
    }

    public void setReturnPartAddress1Pos(String returnPartAddress1Pos) {
        this.returnPartAddress1Pos = returnPartAddress1Pos;
    }

    public String getReturnPartAddress1Rule() {
        return returnPartAddress1Rule;
    }

    public void setReturnPartAddress1Rule(String returnPartAddress1Rule) {
        this.returnPartAddress1Rule = returnPartAddress1Rule;
    }

    public String getReturnPartAddress1DefValue() {
        return returnPartAddress1DefValue;
    }

    public void setReturnPartAddress1DefValue(String returnPartAddress1DefValue) {
        this.returnPartAddress1DefValue = returnPartAddress1DefValue;
    }

    public String getReturnPartAddress2Pos() {
        return returnPartAddress2Pos;
    }

    public void setReturnPartAddress2Pos(String returnPartAddress2Pos) {
        this.returnPartAddress2Pos = returnPartAddress2Pos;
    }

    public String getReturnPartAddress2Rule() {
        return returnPartAddress2Rule;
    }

    public void setReturnPartAddress2Rule(String returnPartAddress2Rule) {
        this.returnPartAddress2Rule = returnPartAddress2Rule;
    }

    public String getReturnPartAddress2DefValue() {
        return returnPartAddress2DefValue;
    }

    public void setReturnPartAddress2DefValue(String returnPartAddress2DefValue) {
        this.returnPartAddress2DefValue = returnPartAddress2DefValue;
    }

    public String getReturnPartZipPos() {
        return returnPartZipPos;
    }

    public void setReturnPartZipPos(String returnPartZipPos) {
        this.returnPartZipPos = returnPartZipPos;
    }

    public String getReturnPartZipRule() {
        return returnPartZipRule;
    }

    public void setReturnPartZipRule(String returnPartZipRule) {
        this.returnPartZipRule = returnPartZipRule;
    }

    public String getReturnPartZipDefValue() {
        return returnPartZipDefValue;
    }

    public void setReturnPartZipDefValue(String returnPartZipDefValue) {
        this.returnPartZipDefValue = returnPartZipDefValue;
    }

    public String getReturnPartCityPos() {
        return returnPartCityPos;
    }

    public void setReturnPartCityPos(String returnPartCityPos) {
        this.returnPartCityPos = returnPartCityPos;
    }

    public String getReturnPartCityRule() {
        return returnPartCityRule;
    }

    public void setReturnPartCityRule(String returnPartCityRule) {
        this.returnPartCityRule = returnPartCityRule;
    }

    public String getReturnPartCityDefValue() {
        return returnPartCityDefValue;
    }

    public void setReturnPartCityDefValue(String returnPartCityDefValue) {
        this.returnPartCityDefValue = returnPartCityDefValue;
    }

    public String getReturnPartCountryPos() {
        return returnPartCountryPos;
    }

    public void setReturnPartCountryPos(String returnPartCountryPos) {
        this.returnPartCountryPos = returnPartCountryPos;
    }

    public String getReturnPartCountryRule() {
        return returnPartCountryRule;
    }

    public void setReturnPartCountryRule(String returnPartCountryRule) {
        this.returnPartCountryRule = returnPartCountryRule;
    }

    public String getReturnPartCountryDefValue() {
        return returnPartCountryDefValue;
    }

    public void setReturnPartCountryDefValue(String returnPartCountryDefValue) {
        this.returnPartCountryDefValue = returnPartCountryDefValue;
    }

    public String getReturnPartEmailPos() {
        return returnPartEmailPos;
    }

    public void setReturnPartEmailPos(String returnPartEmailPos) {
        this.returnPartEmailPos = returnPartEmailPos;
    }

    public String getReturnPartEmailRule() {
        return returnPartEmailRule;
    }

    public void setReturnPartEmailRule(String returnPartEmailRule) {
        this.returnPartEmailRule = returnPartEmailRule;
    }

    public String getReturnPartEmailDefValue() {
        return returnPartEmailDefValue;
    }

    public void setReturnPartEmailDefValue(String returnPartEmailDefValue) {
        this.returnPartEmailDefValue = returnPartEmailDefValue;
    }

    public String getReturnPartMobilePos() {
        return returnPartMobilePos;
    }

    public void setReturnPartMobilePos(String returnPartMobilePos) {
        this.returnPartMobilePos = returnPartMobilePos;
    }

    public String getReturnPartMobileRule() {
        return returnPartMobileRule;
    }

    public void setReturnPartMobileRule(String returnPartMobileRule) {
        this.returnPartMobileRule = returnPartMobileRule;
    }

    public String getReturnPartMobileDefValue() {
        return returnPartMobileDefValue;
    }

    public void setReturnPartMobileDefValue(String returnPartMobileDefValue) {
        this.returnPartMobileDefValue = returnPartMobileDefValue;
    }

    public String getReturnPartPhonePos() {
        return returnPartPhonePos;
    }

    public void setReturnPartPhonePos(String returnPartPhonePos) {
        this.returnPartPhonePos = returnPartPhonePos;
    }

    public String getReturnPartPhoneRule() {
        return returnPartPhoneRule;
    }

    public void setReturnPartPhoneRule(String returnPartPhoneRule) {
        this.returnPartPhoneRule = returnPartPhoneRule;
    }

    public String getReturnPartPhoneDefValue() {
        return returnPartPhoneDefValue;
    }

    public void setReturnPartPhoneDefValue(String returnPartPhoneDefValue) {
        this.returnPartPhoneDefValue = returnPartPhoneDefValue;
    }

    public String getReturnPartContactPersonPos() {
        return returnPartContactPersonPos;
    }

    public void setReturnPartContactPersonPos(String returnPartContactPersonPos) {
        this.returnPartContactPersonPos = returnPartContactPersonPos;
    }

    public String getReturnPartContactPersonRule() {
        return returnPartContactPersonRule;
    }

    public void setReturnPartContactPersonRule(String returnPartContactPersonRule) {
        this.returnPartContactPersonRule = returnPartContactPersonRule;
    }

    public String getReturnPartContactPersonDefValue() {
        return returnPartContactPersonDefValue;
    }

    public void setReturnPartContactPersonDefValue(String returnPartContactPersonDefValue) {
        this.returnPartContactPersonDefValue = returnPartContactPersonDefValue;
    }
}
