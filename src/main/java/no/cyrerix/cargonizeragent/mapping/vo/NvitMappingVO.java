/*
 * Holds a mapping configuration made of eight field groups: number, HS number, description,
 * country, gross, net, currency and amount. Each group has a position, a rule and a default value,
 * and a main position and a defaultValuesOnly switch sit alongside them. Every default is a String
 * except the country one, which is a CountryEnum constant. The class stores values with no checks
 * or cross-field logic, is Serializable, and prints all fields through a reflective multi-line
 * toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.CountryEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * With no declared serialVersionUID the runtime computes one from the class shape, so changing any
 * field, including the CountryEnum type of the country default, stops instances serialized before
 * the change from being read.
 */
public class NvitMappingVO implements Serializable {
    /**
     * False on a new instance; this class only stores the flag, and none of its own methods read
     * it.
     */
    private boolean defaultValuesOnly;
    /**
     * A single position kept apart from the eight per-field positions below.
     */
    private String nvitMainPos;

    private String nvitNumberPos;
    private String nvitNumberRule;
    private String nvitNumberDefValue;

    private String nvitHSNumberPos;
    private String nvitHSNumberRule;
    private String nvitHSNumberDefValue;

    private String nvitDescriptionPos;
    private String nvitDescriptionRule;
    private String nvitDescriptionDefValue;

    private String nvitCountryPos;
    private String nvitCountryRule;
    /**
     * Typed as CountryEnum rather than String, so the default can only be one of that enum's
     * constants or null. An enum serializes by constant name, so renaming a constant stops older
     * serialized data from being read.
     */
    private CountryEnum nvitCountryDefValue;

    /**
     * Gross and net, like the amount group, are kept as text, so a value such as "1,5" is stored
     * as typed, with no numeric parsing here.
     */
    private String nvitGrossPos;
    private String nvitGrossRule;
    private String nvitGrossDefValue;

    private String nvitNetPos;
    private String nvitNetRule;
    private String nvitNetDefValue;

    /**
     * The Currancy spelling is part of the getter and setter names, so anything binding these
     * properties by name must use it as written.
     */
    private String nvitCurrancyPos;
    private String nvitCurrancyRule;
    private String nvitCurrancyDefValue;

    private String nvitAmountPos;
    /**
     * Unlike the other groups, this rule field is plural, which gives the bean property
     * nvitAmountRules, so code that builds property names from the common Rule pattern will not
     * match it.
     */
    private String nvitAmountRules;
    private String nvitAmountDefValue;

    @Override
    public String toString() {
        // ReflectionToStringBuilder includes every declared field, so a field added here appears
        // in the output without further changes.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getNvitMainPos() {
        return nvitMainPos;
    }

    public void setNvitMainPos(String nvitMainPos) {
        this.nvitMainPos = nvitMainPos;
    }

    public String getNvitNumberPos() {
        return nvitNumberPos;
    }

    public void setNvitNumberPos(String nvitNumberPos) {
        this.nvitNumberPos = nvitNumberPos;
    }

    public String getNvitNumberRule() {
        return nvitNumberRule;
    }

    public void setNvitNumberRule(String nvitNumberRule) {
        this.nvitNumberRule = nvitNumberRule;
    }

    public String getNvitNumberDefValue() {
        return nvitNumberDefValue;
    }

    public void setNvitNumberDefValue(String nvitNumberDefValue) {
        this.nvitNumberDefValue = nvitNumberDefValue;
    }

    public String getNvitHSNumberPos() {
        return nvitHSNumberPos;
    }

    public void setNvitHSNumberPos(String nvitHSNumberPos) {
        this.nvitHSNumberPos = nvitHSNumberPos;
    }

    public String getNvitHSNumberRule() {
        return nvitHSNumberRule;
    }

    public void setNvitHSNumberRule(String nvitHSNumberRule) {
        this.nvitHSNumberRule = nvitHSNumberRule;
    }

    public String getNvitHSNumberDefValue() {
        return nvitHSNumberDefValue;
    }

    public void setNvitHSNumberDefValue(String nvitHSNumberDefValue) {
        this.nvitHSNumberDefValue = nvitHSNumberDefValue;
    }

    public String getNvitDescriptionPos() {
        return nvitDescriptionPos;
    }

    public void setNvitDescriptionPos(String nvitDescriptionPos) {
        this.nvitDescriptionPos = nvitDescriptionPos;
    }

    public String getNvitDescriptionRule() {
        return nvitDescriptionRule;
    }

    public void setNvitDescriptionRule(String nvitDescriptionRule) {
        this.nvitDescriptionRule = nvitDescriptionRule;
    }

    public String getNvitDescriptionDefValue() {
        return nvitDescriptionDefValue;
    }

    public void setNvitDescriptionDefValue(String nvitDescriptionDefValue) {
        this.nvitDescriptionDefValue = nvitDescriptionDefValue;
    }

    public String getNvitCountryPos() {
        return nvitCountryPos;
    }

    public void setNvitCountryPos(String nvitCountryPos) {
        this.nvitCountryPos = nvitCountryPos;
    }

    public String getNvitCountryRule() {
        return nvitCountryRule;
    }

    public void setNvitCountryRule(String nvitCountryRule) {
        this.nvitCountryRule = nvitCountryRule;
    }

    public CountryEnum getNvitCountryDefValue() {
        return nvitCountryDefValue;
    }

    public void setNvitCountryDefValue(CountryEnum nvitCountryDefValue) {
        this.nvitCountryDefValue = nvitCountryDefValue;
    }

    public String getNvitGrossPos() {
        return nvitGrossPos;
    }

    public void setNvitGrossPos(String nvitGrossPos) {
        this.nvitGrossPos = nvitGrossPos;
    }

    public String getNvitGrossRule() {
        return nvitGrossRule;
    }

    public void setNvitGrossRule(String nvitGrossRule) {
        this.nvitGrossRule = nvitGrossRule;
    }

    public String getNvitGrossDefValue() {
        return nvitGrossDefValue;
    }

    public void setNvitGrossDefValue(String nvitGrossDefValue) {
        this.nvitGrossDefValue = nvitGrossDefValue;
    }

    public String getNvitNetPos() {
        return nvitNetPos;
    }

    public void setNvitNetPos(String nvitNetPos) {
        this.nvitNetPos = nvitNetPos;
    }

    public String getNvitNetRule() {
        return nvitNetRule;
    }

    public void setNvitNetRule(String nvitNetRule) {
        this.nvitNetRule = nvitNetRule;
    }

    public String getNvitNetDefValue() {
        return nvitNetDefValue;
    }

    public void setNvitNetDefValue(String nvitNetDefValue) {
        this.nvitNetDefValue = nvitNetDefValue;
    }

    public String getNvitCurrancyPos() {
        return nvitCurrancyPos;
    }

    public void setNvitCurrancyPos(String nvitCurrancyPos) {
        this.nvitCurrancyPos = nvitCurrancyPos;
    }

    public String getNvitCurrancyRule() {
        return nvitCurrancyRule;
    }

    public void setNvitCurrancyRule(String nvitCurrancyRule) {
        this.nvitCurrancyRule = nvitCurrancyRule;
    }

    public String getNvitCurrancyDefValue() {
        return nvitCurrancyDefValue;
    }

    public void setNvitCurrancyDefValue(String nvitCurrancyDefValue) {
        this.nvitCurrancyDefValue = nvitCurrancyDefValue;
    }

    public String getNvitAmountPos() {
        return nvitAmountPos;
    }

    public void setNvitAmountPos(String nvitAmountPos) {
        this.nvitAmountPos = nvitAmountPos;
    }

    public String getNvitAmountRules() {
        return nvitAmountRules;
    }

    public void setNvitAmountRules(String nvitAmountRules) {
        this.nvitAmountRules = nvitAmountRules;
    }

    public String getNvitAmountDefValue() {
        return nvitAmountDefValue;
    }

    public void setNvitAmountDefValue(String nvitAmountDefValue) {
        this.nvitAmountDefValue = nvitAmountDefValue;
    }

    /**
     * The boolean getter uses the is prefix, so its bean property name is defaultValuesOnly.
     */
    public boolean isDefaultValuesOnly() {
        return defaultValuesOnly;
    }

    public void setDefaultValuesOnly(boolean defaultValuesOnly) {
        this.defaultValuesOnly = defaultValuesOnly;
    }

}
