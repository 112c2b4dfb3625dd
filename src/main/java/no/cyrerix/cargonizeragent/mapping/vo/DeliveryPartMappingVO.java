/*
 * Carries mapping settings for a delivery party as eleven String triples, each made of a Pos, a
 * Rule and a DefValue. The triples cover customer number, name, two address lines, zip, city,
 * country, email, mobile, phone and contact person. Values are only stored and returned; none are
 * parsed or checked here. No constructor is declared, so the default one leaves all 33 fields
 * null. Unlike the dangerous-goods class, it declares no serialVersionUID, so the JVM derives one
 * from the class's structure.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The serial version is computed from the class's members. Adding, removing or renaming a field or
 * method therefore changes it, and data serialized before the change then fails to deserialize
 * with an InvalidClassException.
 */
public class DeliveryPartMappingVO  implements Serializable {

	/**
	 * Every field holds a String with one prefix per item and the suffix Pos, Rule or DefValue.
	 * The three fields of an item are independent, so any of them may be null while the others are
	 * set.
	 */
	private String deliveryPartCustNrPos;
	private String deliveryPartCustNrRule;
	private String deliveryPartCustNrDefValue;
	private String deliveryPartNamePos;
	private String deliveryPartNameRule;
	private String deliveryPartNameDefValue;
	/**
	 * The address is split into two separate triples. Nothing here joins them or requires the
	 * second line when the first is set.
	 */
	private String deliveryPartAddress1Pos;
	private String deliveryPartAddress1Rule;
	private String deliveryPartAddress1DefValue;
	private String deliveryPartAddress2Pos;
	private String deliveryPartAddress2Rule;
	private String deliveryPartAddress2DefValue;
	private String deliveryPartZipPos;
	private String deliveryPartZipRule;
	private String deliveryPartZipDefValue;
	private String deliveryPartCityPos;
	private String deliveryPartCityRule;
	private String deliveryPartCityDefValue;
	private String deliveryPartCountryPos;
	private String deliveryPartCountryRule;
	private String deliveryPartCountryDefValue;
	private String deliveryPartEmailPos;
	private String deliveryPartEmailRule;
	private String deliveryPartEmailDefValue;
	private String deliveryPartMobilePos;
	private String deliveryPartMobileRule;
	private String deliveryPartMobileDefValue;
	private String deliveryPartPhonePos;
	private String deliveryPartPhoneRule;
	private String deliveryPartPhoneDefValue;
	private String deliveryPartContactPersonPos;
	private String deliveryPartContactPersonRule;
	private String deliveryPartContactPersonDefValue;
	
	/**
	 * The builder lists each of the 33 instance fields by reflection, one per line under the class
	 * name and identity hash. Unset fields print as <null>, and fields added later appear without
	 * editing this method.
	 */
	@Override
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	/**
	 * Returns null until the matching setter has been called, since no constructor assigns
	 * anything.
	 */
	public String getDeliveryPartCustNrPos() {
		return deliveryPartCustNrPos;
	}

	/**
	 * Every setter here stores the reference unchanged. Null, empty and untrimmed strings are all
	 * accepted, and a later call simply overwrites the earlier value.
	 */
	public void setDeliveryPartCustNrPos(String deliveryPartCustNrPos) {
		this.deliveryPartCustNrPos = deliveryPartCustNrPos;
	}

	public String getDeliveryPartCustNrRule() {
		return deliveryPartCustNrRule;
	}

	public void setDeliveryPartCustNrRule(String deliveryPartCustNrRule) {
		this.deliveryPartCustNrRule = deliveryPartCustNrRule;
	}

	public String getDeliveryPartCustNrDefValue() {
		return deliveryPartCustNrDefValue;
	}

	public void setDeliveryPartCustNrDefValue(String deliveryPartCustNrDefValue) {
		this.deliveryPartCustNrDefValue = deliveryPartCustNrDefValue;
	}

	public String getDeliveryPartNamePos() {
		return deliveryPartNamePos;
	}

	public void setDeliveryPartNamePos(String deliveryPartNamePos) {
		this.deliveryPartNamePos = deliveryPartNamePos;
	}

	public String getDeliveryPartNameRule() {
		return deliveryPartNameRule;
	}

	public void setDeliveryPartNameRule(String deliveryPartNameRule) {
		this.deliveryPartNameRule = deliveryPartNameRule;
	}

	public String getDeliveryPartNameDefValue() {
		return deliveryPartNameDefValue;
	}

	public void setDeliveryPartNameDefValue(String deliveryPartNameDefValue) {
		this.deliveryPartNameDefValue = deliveryPartNameDefValue;
	}

	public String getDeliveryPartAddress1Pos() {
		return deliveryPartAddress1Pos;
	}

	public void setDeliveryPartAddress1Pos(String deliveryPartAddress1Pos) {
		this.deliveryPartAddress1Pos = deliveryPartAddress1Pos;
	}

	public String getDeliveryPartAddress1Rule() {
		return deliveryPartAddress1Rule;
	}

	public void setDeliveryPartAddress1Rule(String deliveryPartAddress1Rule) {
		this.deliveryPartAddress1Rule = deliveryPartAddress1Rule;
	}

	public String getDeliveryPartAddress1DefValue() {
		return deliveryPartAddress1DefValue;
	}

	public void setDeliveryPartAddress1DefValue(String deliveryPartAddress1DefValue) {
		this.deliveryPartAddress1DefValue = deliveryPartAddress1DefValue;
	}

	public String getDeliveryPartAddress2Pos() {
		return deliveryPartAddress2Pos;
	}

	public void setDeliveryPartAddress2Pos(String deliveryPartAddress2Pos) {
		this.deliveryPartAddress2Pos = deliveryPartAddress2Pos;
	}

	public String getDeliveryPartAddress2Rule() {
		return deliveryPartAddress2Rule;
	}

	public void setDeliveryPartAddress2Rule(String deliveryPartAddress2Rule) {
		this.deliveryPartAddress2Rule = deliveryPartAddress2Rule;
	}

	public String getDeliveryPartAddress2DefValue() {
		return deliveryPartAddress2DefValue;
	}

	public void setDeliveryPartAddress2DefValue(String deliveryPartAddress2DefValue) {
		this.deliveryPartAddress2DefValue = deliveryPartAddress2DefValue;
	}

	/**
	 * Zip settings are Strings like the rest, so leading zeros or letters in a configured value
	 * stay unchanged here.
	 */
	public String getDeliveryPartZipPos() {
		return deliveryPartZipPos;
	}

	public void setDeliveryPartZipPos(String deliveryPartZipPos) {
		this.deliveryPartZipPos = deliveryPartZipPos;
	}

	public String getDeliveryPartZipRule() {
		return deliveryPartZipRule;
	}

	public void setDeliveryPartZipRule(String deliveryPartZipRule) {
		this.deliveryPartZipRule = deliveryPartZipRule;
	}

	public String getDeliveryPartZipDefValue() {
		return deliveryPartZipDefValue;
	}

	public void setDeliveryPartZipDefValue(String deliveryPartZipDefValue) {
		this.deliveryPartZipDefValue = deliveryPartZipDefValue;
	}

	public String getDeliveryPartCityPos() {
		return deliveryPartCityPos;
	}

	public void setDeliveryPartCityPos(String deliveryPartCityPos) {
		this.deliveryPartCityPos = deliveryPartCityPos;
	}

	public String getDeliveryPartCityRule() {
		return deliveryPartCityRule;
	}

	public void setDeliveryPartCityRule(String deliveryPartCityRule) {
		this.deliveryPartCityRule = deliveryPartCityRule;
	}

	public String getDeliveryPartCityDefValue() {
		return deliveryPartCityDefValue;
	}

	public void setDeliveryPartCityDefValue(String deliveryPartCityDefValue) {
		this.deliveryPartCityDefValue = deliveryPartCityDefValue;
	}

	/**
	 * Country is stored as any String. Whether it holds a code or a name is left to the code that
	 * reads it.
	 */
	public String getDeliveryPartCountryPos() {
		return deliveryPartCountryPos;
	}

	public void setDeliveryPartCountryPos(String deliveryPartCountryPos) {
		this.deliveryPartCountryPos = deliveryPartCountryPos;
	}

	public String getDeliveryPartCountryRule() {
		return deliveryPartCountryRule;
	}

	public void setDeliveryPartCountryRule(String deliveryPartCountryRule) {
		this.deliveryPartCountryRule = deliveryPartCountryRule;
	}

	public String getDeliveryPartCountryDefValue() {
		return deliveryPartCountryDefValue;
	}

	public void setDeliveryPartCountryDefValue(String deliveryPartCountryDefValue) {
		this.deliveryPartCountryDefValue = deliveryPartCountryDefValue;
	}

	/**
	 * Email, mobile and phone each get their own triple, so a mapping may fill any subset of these
	 * contact channels.
	 */
	public String getDeliveryPartEmailPos() {
		return deliveryPartEmailPos;
	}

	public void setDeliveryPartEmailPos(String deliveryPartEmailPos) {
		this.deliveryPartEmailPos = deliveryPartEmailPos;
	}

	public String getDeliveryPartEmailRule() {
		return deliveryPartEmailRule;
	}

	public void setDeliveryPartEmailRule(String deliveryPartEmailRule) {
		this.deliveryPartEmailRule = deliveryPartEmailRule;
	}

	public String getDeliveryPartEmailDefValue() {
		return deliveryPartEmailDefValue;
	}

	public void setDeliveryPartEmailDefValue(String deliveryPartEmailDefValue) {
		this.deliveryPartEmailDefValue = deliveryPartEmailDefValue;
	}

	public String getDeliveryPartMobilePos() {
		return deliveryPartMobilePos;
	}

	public void setDeliveryPartMobilePos(String deliveryPartMobilePos) {
		this.deliveryPartMobilePos = deliveryPartMobilePos;
	}

	public String getDeliveryPartMobileRule() {
		return deliveryPartMobileRule;
	}

	public void setDeliveryPartMobileRule(String deliveryPartMobileRule) {
		this.deliveryPartMobileRule = deliveryPartMobileRule;
	}

	public String getDeliveryPartMobileDefValue() {
		return deliveryPartMobileDefValue;
	}

	public void setDeliveryPartMobileDefValue(String deliveryPartMobileDefValue) {
		this.deliveryPartMobileDefValue = deliveryPartMobileDefValue;
	}

	public String getDeliveryPartPhonePos() {
		return deliveryPartPhonePos;
	}

	public void setDeliveryPartPhonePos(String deliveryPartPhonePos) {
		this.deliveryPartPhonePos = deliveryPartPhonePos;
	}

	public String getDeliveryPartPhoneRule() {
		return deliveryPartPhoneRule;
	}

	public void setDeliveryPartPhoneRule(String deliveryPartPhoneRule) {
		this.deliveryPartPhoneRule = deliveryPartPhoneRule;
	}

	public String getDeliveryPartPhoneDefValue() {
		return deliveryPartPhoneDefValue;
	}

	public void setDeliveryPartPhoneDefValue(String deliveryPartPhoneDefValue) {
		this.deliveryPartPhoneDefValue = deliveryPartPhoneDefValue;
	}

	/**
	 * The contact person triple is separate from the Name triple, so the two can be set
	 * independently.
	 */
	public String getDeliveryPartContactPersonPos() {
		return deliveryPartContactPersonPos;
	}

	public void setDeliveryPartContactPersonPos(String deliveryPartContactPersonPos) {
		this.deliveryPartContactPersonPos = deliveryPartContactPersonPos;
	}

	public String getDeliveryPartContactPersonRule() {
		return deliveryPartContactPersonRule;
	}

	public void setDeliveryPartContactPersonRule(String deliveryPartContactPersonRule) {
		this.deliveryPartContactPersonRule = deliveryPartContactPersonRule;
	}

	public String getDeliveryPartContactPersonDefValue() {
		return deliveryPartContactPersonDefValue;
	}

	/**
	 * Last setter of the class; like the others, it neither validates the value nor touches any
	 * other field.
	 */
	public void setDeliveryPartContactPersonDefValue(String deliveryPartContactPersonDefValue) {
		this.deliveryPartContactPersonDefValue = deliveryPartContactPersonDefValue;
	}

}
