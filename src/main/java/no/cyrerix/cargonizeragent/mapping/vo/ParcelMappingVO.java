/*
 * Holds the mapping settings for a single parcel. For each of ten parcel attributes it keeps three
 * values: a position, a rule and a default value. Each value is stored and returned exactly as
 * set, with no parsing, checking or derivation here. The thirty fields are the only state; callers
 * fill them through setters in any order and read them through getters, and no field depends on
 * another. Every default is a String except the package-type one, which is held as a PackageType,
 * and toString prints all fields through reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.Package.PackageType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Declared Serializable, so an instance can go through Java serialization as long as each non-null
 * field value's type is serializable; String fields always are. No constructor is declared, so the
 * implicit one starts every field at null.
 */
public class ParcelMappingVO implements Serializable{

    
    
    /**
     * Every attribute group follows the same triple of Pos, Rule and DefValue fields under a
     * shared prefix. A new attribute needs its three fields plus six accessors; toString then
     * picks them up with no further change because it reads fields by reflection.
     */
    private String parcelNrParcelPos;
    private String parcelNrParcelRule;
    private String parcelNrParcelDefValue;
    
    //package type
    private String parcelTypePos;
    private String parcelTypeRule;
    /**
     * The only typed default among the parcel groups: a PackageType reference instead of a String,
     * so its setter takes a PackageType value, and null leaves the type group without a default.
     */
    private PackageType parcelTypeDefValue;

    //parcel weight
    private String parcelWeightPos;
    private String parcelWeightRule;
    private String parcelWeightDefValue;

    //length
    private String parcelLenghtPos;
    /**
     * The spelling Lenght is part of every length field and accessor name, for example
     * getParcelLenghtPos, so any code that refers to these members by name must use that exact
     * spelling.
     */
    private String parcelLenghtRule;
    private String parcelLenghtDefValue;

    //width
    private String parcelWidthPos;
    private String parcelWidthRule;
    private String parcelWidthDefValue;

    //height
    private String parcelHeightPos;
    private String parcelHeightRule;
    private String parcelHeightDefValue;
    
    //ppl
    private String parcelPPLPos;
    /**
     * The PPL and LM groups name their middle field Rules, plural, unlike the Rule of the other
     * eight groups. Their accessors follow that naming, as in getParcelPPLRules and
     * setParcelLMRules, so they do not match the pattern used elsewhere.
     */
    private String parcelPPLRules;
    private String parcelPPLDefValue;
    
    private String parcelLMPos;
    private String parcelLMRules;
    private String parcelLMDefValue;
    
    //volume
    private String parcelVolumePos;
    private String parcelVolumeRule;
    private String parcelVolumeDefValue;
    
     //goodDescrption
    private String parcelGDPos;
    private String parcelGDRule;
    private String parcelGDDefValue;

    /**
     * Builds the text with commons-lang's ReflectionToStringBuilder in multi-line style: the class
     * name and identity hash, then one name=value line per non-static, non-transient field. On a
     * fresh instance all thirty fields print as <null>; after setParcelWeightDefValue("10"), only
     * the parcelWeightDefValue line changes, reading parcelWeightDefValue=10.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Getters and setters here copy nothing and check nothing. A getter returns whatever was last
     * set, or null until its setter runs, and a setter stores null, an empty string or any other
     * value as is.
     */
    public String getParcelNrParcelPos() {
        return parcelNrParcelPos;
    }

    public void setParcelNrParcelPos(String parcelNrParcelPos) {
        this.parcelNrParcelPos = parcelNrParcelPos;
    }

    public String getParcelNrParcelRule() {
        return parcelNrParcelRule;
    }

    public void setParcelNrParcelRule(String parcelNrParcelRule) {
        this.parcelNrParcelRule = parcelNrParcelRule;
    }

    public String getParcelNrParcelDefValue() {
        return parcelNrParcelDefValue;
    }

    public void setParcelNrParcelDefValue(String parcelNrParcelDefValue) {
        this.parcelNrParcelDefValue = parcelNrParcelDefValue;
    }

    public String getParcelTypePos() {
        return parcelTypePos;
    }

    public void setParcelTypePos(String parcelTypePos) {
        this.parcelTypePos = parcelTypePos;
    }

    public String getParcelTypeRule() {
        return parcelTypeRule;
    }

    public void setParcelTypeRule(String parcelTypeRule) {
        this.parcelTypeRule = parcelTypeRule;
    }

    /**
     * Returns the same PackageType reference passed to setParcelTypeDefValue, not a copy; it stays
     * null until that setter is called.
     */
    public PackageType getParcelTypeDefValue() {
        return parcelTypeDefValue;
    }

    public void setParcelTypeDefValue(PackageType parcelTypeDefValue) {
        this.parcelTypeDefValue = parcelTypeDefValue;
    }

    public String getParcelWeightPos() {
        return parcelWeightPos;
    }

    public void setParcelWeightPos(String parcelWeightPos) {
        this.parcelWeightPos = parcelWeightPos;
    }

    public String getParcelWeightRule() {
        return parcelWeightRule;
    }

    public void setParcelWeightRule(String parcelWeightRule) {
        this.parcelWeightRule = parcelWeightRule;
    }

    public String getParcelWeightDefValue() {
        return parcelWeightDefValue;
    }

    public void setParcelWeightDefValue(String parcelWeightDefValue) {
        this.parcelWeightDefValue = parcelWeightDefValue;
    }

    public String getParcelLenghtPos() {
        return parcelLenghtPos;
    }

    public void setParcelLenghtPos(String parcelLenghtPos) {
        this.parcelLenghtPos = parcelLenghtPos;
    }

    public String getParcelLenghtRule() {
        return parcelLenghtRule;
    }

    public void setParcelLenghtRule(String parcelLenghtRule) {
        this.parcelLenghtRule = parcelLenghtRule;
    }

    public String getParcelLenghtDefValue() {
        return parcelLenghtDefValue;
    }

    public void setParcelLenghtDefValue(String parcelLenghtDefValue) {
        this.parcelLenghtDefValue = parcelLenghtDefValue;
    }

    public String getParcelWidthPos() {
        return parcelWidthPos;
    }

    public void setParcelWidthPos(String parcelWidthPos) {
        this.parcelWidthPos = parcelWidthPos;
    }

    public String getParcelWidthRule() {
        return parcelWidthRule;
    }

    public void setParcelWidthRule(String parcelWidthRule) {
        this.parcelWidthRule = parcelWidthRule;
    }

    public String getParcelWidthDefValue() {
        return parcelWidthDefValue;
    }

    public void setParcelWidthDefValue(String parcelWidthDefValue) {
        this.parcelWidthDefValue = parcelWidthDefValue;
    }

    public String getParcelHeightPos() {
        return parcelHeightPos;
    }

    public void setParcelHeightPos(String parcelHeightPos) {
        this.parcelHeightPos = parcelHeightPos;
    }

    public String getParcelHeightRule() {
        return parcelHeightRule;
    }

    public void setParcelHeightRule(String parcelHeightRule) {
        this.parcelHeightRule = parcelHeightRule;
    }

    public String getParcelHeightDefValue() {
        return parcelHeightDefValue;
    }

    public void setParcelHeightDefValue(String parcelHeightDefValue) {
        this.parcelHeightDefValue = parcelHeightDefValue;
    }

    public String getParcelPPLPos() {
        return parcelPPLPos;
    }

    public void setParcelPPLPos(String parcelPPLPos) {
        this.parcelPPLPos = parcelPPLPos;
    }

    public String getParcelPPLRules() {
        return parcelPPLRules;
    }

    public void setParcelPPLRules(String parcelPPLRules) {
        this.parcelPPLRules = parcelPPLRules;
    }

    public String getParcelPPLDefValue() {
        return parcelPPLDefValue;
    }

    public void setParcelPPLDefValue(String parcelPPLDefValue) {
        this.parcelPPLDefValue = parcelPPLDefValue;
    }

    public String getParcelLMPos() {
        return parcelLMPos;
    }

    public void setParcelLMPos(String parcelLMPos) {
        this.parcelLMPos = parcelLMPos;
    }

    public String getParcelLMRules() {
        return parcelLMRules;
    }

    public void setParcelLMRules(String parcelLMRules) {
        this.parcelLMRules = parcelLMRules;
    }

    public String getParcelLMDefValue() {
        return parcelLMDefValue;
    }

    public void setParcelLMDefValue(String parcelLMDefValue) {
        this.parcelLMDefValue = parcelLMDefValue;
    }

    public String getParcelVolumePos() {
        return parcelVolumePos;
    }

    public void setParcelVolumePos(String parcelVolumePos) {
        this.parcelVolumePos = parcelVolumePos;
    }

    public String getParcelVolumeRule() {
        return parcelVolumeRule;
    }

    public void setParcelVolumeRule(String parcelVolumeRule) {
        this.parcelVolumeRule = parcelVolumeRule;
    }

    public String getParcelVolumeDefValue() {
        return parcelVolumeDefValue;
    }

    public void setParcelVolumeDefValue(String parcelVolumeDefValue) {
        this.parcelVolumeDefValue = parcelVolumeDefValue;
    }

    public String getParcelGDPos() {
        return parcelGDPos;
    }

    public void setParcelGDPos(String parcelGDPos) {
        this.parcelGDPos = parcelGDPos;
    }

    public String getParcelGDRule() {
        return parcelGDRule;
    }

    public void setParcelGDRule(String parcelGDRule) {
        this.parcelGDRule = parcelGDRule;
    }

    public String getParcelGDDefValue() {
        return parcelGDDefValue;
    }

    public void setParcelGDDefValue(String parcelGDDefValue) {
        this.parcelGDDefValue = parcelGDDefValue;
    }
}
