/*
 * Carries settings for eight third-party attributes: ID, name, two address lines, zip, city,
 * country and AgentNo. Each attribute has a Pos, a Rule and a DefValue string, 24 fields in all.
 * The class only stores and returns these strings. Nothing here parses a Pos, applies a Rule or
 * falls back to a DefValue, so that behaviour and any validation belong to the code that reads the
 * object.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Every field is a String, so Java serialization of an instance works with no further conditions.
 */
public class ThirdPartyMappingVO implements Serializable {

	/**
	 * The ID triple sets the pattern repeated for each attribute below: Pos, Rule and DefValue
	 * kept as raw strings, with a numeric-looking Pos neither parsed nor range-checked, and null
	 * or empty values kept as given.
	 */
	private String tpIDPos;
	private String tpIDRule;
	private String tpIDDefValue;

	private String tpNamePos;
	private String tpNameRule;
	private String tpNameDefValue;

	/**
	 * The two address lines are separate triples, so each has its own Pos, Rule and DefValue and
	 * nothing here merges them.
	 */
	private String tpAddress1Pos;
	private String tpAddress1Rule;
	private String tpAddress1DefValue;

	private String tpAddress2Pos;
	private String tpAddress2Rule;
	private String tpAddress2DefValue;

	private String tpZipPos;
	private String tpZipRule;
	private String tpZipDefValue;

	private String tpCityPos;
	private String tpCityRule;
	private String tpCityDefValue;

	private String tpCountryPos;
	private String tpCountryRule;
	private String tpCountryDefValue;

	/**
	 * AgentNo is the last of the eight triples; a new attribute would follow the same three-field
	 * pattern with its own getter and setter for each field.
	 */
	private String tpAgentNoPos;
	private String tpAgentNoRule;
	private String tpAgentNoDefValue;

	@Override
	public String toString() {
		// Prints all 24 fields, one per line by name and value, with unset entries shown as
		// <null>.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public String getTpIDPos() {
		return tpIDPos;
	}

	/**
	 * Setters store the string unchanged; no accessor trims, checks or converts its value.
	 */
	public void setTpIDPos(String tpIDPos) {
		this.tpIDPos = tpIDPos;
	}

	public String getTpIDRule() {
		return tpIDRule;
	}

	public void setTpIDRule(String tpIDRule) {
		this.tpIDRule = tpIDRule;
	}

	public String getTpIDDefValue() {
		return tpIDDefValue;
	}

	public void setTpIDDefValue(String tpIDDefValue) {
		this.tpIDDefValue = tpIDDefValue;
	}

	public String getTpNamePos() {
		return tpNamePos;
	}

	public void setTpNamePos(String tpNamePos) {
		this.tpNamePos = tpNamePos;
	}

	public String getTpNameRule() {
		return tpNameRule;
	}

	public void setTpNameRule(String tpNameRule) {
		this.tpNameRule = tpNameRule;
	}

	public String getTpNameDefValue() {
		return tpNameDefValue;
	}

	public void setTpNameDefValue(String tpNameDefValue) {
		this.tpNameDefValue = tpNameDefValue;
	}

	public String getTpAddress1Pos() {
		return tpAddress1Pos;
	}

	public void setTpAddress1Pos(String tpAddress1Pos) {
		this.tpAddress1Pos = tpAddress1Pos;
	}

	public String getTpAddress1Rule() {
		return tpAddress1Rule;
	}

	public void setTpAddress1Rule(String tpAddress1Rule) {
		this.tpAddress1Rule = tpAddress1Rule;
	}

	public String getTpAddress1DefValue() {
		return tpAddress1DefValue;
	}

	public void setTpAddress1DefValue(String tpAddress1DefValue) {
		this.tpAddress1DefValue = tpAddress1DefValue;
	}

	public String getTpAddress2Pos() {
		return tpAddress2Pos;
	}

	public void setTpAddress2Pos(String tpAddress2Pos) {
		this.tpAddress2Pos = tpAddress2Pos;
	}

	public String getTpAddress2Rule() {
		return tpAddress2Rule;
	}

	public void setTpAddress2Rule(String tpAddress2Rule) {
		this.tpAddress2Rule = tpAddress2Rule;
	}

	public String getTpAddress2DefValue() {
		return tpAddress2DefValue;
	}

	public void setTpAddress2DefValue(String tpAddress2DefValue) {
		this.tpAddress2DefValue = tpAddress2DefValue;
	}

	public String getTpZipPos() {
		return tpZipPos;
	}

	public void setTpZipPos(String tpZipPos) {
		this.tpZipPos = tpZipPos;
	}

	public String getTpZipRule() {
		return tpZipRule;
	}

	public void setTpZipRule(String tpZipRule) {
		this.tpZipRule = tpZipRule;
	}

	public String getTpZipDefValue() {
		return tpZipDefValue;
	}

	public void setTpZipDefValue(String tpZipDefValue) {
		this.tpZipDefValue = tpZipDefValue;
	}

	public String getTpCityPos() {
		return tpCityPos;
	}

	public void setTpCityPos(String tpCityPos) {
		this.tpCityPos = tpCityPos;
	}

	public String getTpCityRule() {
		return tpCityRule;
	}

	public void setTpCityRule(String tpCityRule) {
		this.tpCityRule = tpCityRule;
	}

	public String getTpCityDefValue() {
		return tpCityDefValue;
	}

	public void setTpCityDefValue(String tpCityDefValue) {
		this.tpCityDefValue = tpCityDefValue;
	}

	public String getTpCountryPos() {
		return tpCountryPos;
	}

	public void setTpCountryPos(String tpCountryPos) {
		this.tpCountryPos = tpCountryPos;
	}

	public String getTpCountryRule() {
		return tpCountryRule;
	}

	public void setTpCountryRule(String tpCountryRule) {
		this.tpCountryRule = tpCountryRule;
	}

	public String getTpCountryDefValue() {
		return tpCountryDefValue;
	}

	public void setTpCountryDefValue(String tpCountryDefValue) {
		this.tpCountryDefValue = tpCountryDefValue;
	}

	public String getTpAgentNoPos() {
		return tpAgentNoPos;
	}

	public void setTpAgentNoPos(String tpAgentNoPos) {
		this.tpAgentNoPos = tpAgentNoPos;
	}

	public String getTpAgentNoRule() {
		return tpAgentNoRule;
	}

	public void setTpAgentNoRule(String tpAgentNoRule) {
		this.tpAgentNoRule = tpAgentNoRule;
	}

	public String getTpAgentNoDefValue() {
		return tpAgentNoDefValue;
	}

	public void setTpAgentNoDefValue(String tpAgentNoDefValue) {
		// Like the other setters it accepts null, which the matching getter then returns as is.
		this.tpAgentNoDefValue = tpAgentNoDefValue;
	}

}
