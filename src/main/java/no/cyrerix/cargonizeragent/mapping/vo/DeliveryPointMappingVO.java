/*
 * Holds, for each delivery-point value (ID, name, two address lines, country, zip, city and SPID),
 * three strings: a Pos, a Rule and a DefValue setting. The class only stores them. Every field
 * starts as null, each setter stores its argument unchanged and each getter returns it. There is
 * no validation or trimming, and no field depends on another. MainMappingVO carries one instance
 * in its deliveryPointMappingVO property, and toString renders all the fields at once for logging
 * or inspection.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Has only the implicit no-argument constructor, so a new instance has every setting null until
 * its setter is called; code reading a getter has to handle null for any setting that was never
 * set.
 */
public class DeliveryPointMappingVO {
	
	/**
	 * The fields come in groups of three per value, each in Pos, Rule, DefValue order, and each
	 * field has a getter and setter with the matching suffix; a further value in this pattern
	 * takes three fields and six accessors.
	 */
	private String deliveryPointIDPos;
	private String deliveryPointIDRule;
	private String deliveryPointIDDefValue;
	private String deliveryPointNamePos;
	private String deliveryPointNameRule;
	private String deliveryPointNameDefValue;
	/**
	 * Address1 and Address2 are separate groups, so each address line carries its own Pos, Rule
	 * and DefValue instead of sharing one setting.
	 */
	private String deliveryPointAddress1Pos;
	private String deliveryPointAddress1Rule;
	private String deliveryPointAddress1DefValue;
	private String deliveryPointAddress2Pos;
	private String deliveryPointAddress2Rule;
	private String deliveryPointAddress2DefValue;
	/**
	 * Country, zip and city are three independent groups; nothing in this class checks that a zip
	 * fits a country or fills one value from another.
	 */
	private String deliveryPointCountryPos;
	private String deliveryPointCountryRule;
	private String deliveryPointCountryDefValue;
	private String deliveryPointZipPos;
	private String deliveryPointZipRule;
	private String deliveryPointZipDefValue;
	private String deliveryPointCityPos;
	private String deliveryPointCityRule;
	private String deliveryPointCityDefValue;
	/**
	 * The SPID group is stored exactly like the other groups and has no extra handling in this
	 * class.
	 */
	private String deliveryPointSPIDPos;
	private String deliveryPointSPIDRule;
	private String deliveryPointSPIDDefValue;
	@Override
	public String toString() {
		// ReflectionToStringBuilder reads every non-static field by reflection, so new fields show
		// up in the output without touching this method; MULTI_LINE_STYLE prints the class name
		// and identity hash first, then one name=value line per field, with unset fields shown as
		// <null>.
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
	public String getDeliveryPointIDPos() {
		return deliveryPointIDPos;
	}
	/**
	 * Setters keep the exact string passed in, so an empty string and null remain different values
	 * for whatever code later reads them.
	 */
	public void setDeliveryPointIDPos(String deliveryPointIDPos) {
		this.deliveryPointIDPos = deliveryPointIDPos;
	}
	public String getDeliveryPointIDRule() {
		return deliveryPointIDRule;
	}
	public void setDeliveryPointIDRule(String deliveryPointIDRule) {
		this.deliveryPointIDRule = deliveryPointIDRule;
	}
	public String getDeliveryPointIDDefValue() {
		return deliveryPointIDDefValue;
	}
	public void setDeliveryPointIDDefValue(String deliveryPointIDDefValue) {
		this.deliveryPointIDDefValue = deliveryPointIDDefValue;
	}
	public String getDeliveryPointNamePos() {
		return deliveryPointNamePos;
	}
	public void setDeliveryPointNamePos(String deliveryPointNamePos) {
		this.deliveryPointNamePos = deliveryPointNamePos;
	}
	public String getDeliveryPointNameRule() {
		return deliveryPointNameRule;
	}
	public void setDeliveryPointNameRule(String deliveryPointNameRule) {
		this.deliveryPointNameRule = deliveryPointNameRule;
	}
	public String getDeliveryPointNameDefValue() {
		return deliveryPointNameDefValue;
	}
	public void setDeliveryPointNameDefValue(String deliveryPointNameDefValue) {
		this.deliveryPointNameDefValue = deliveryPointNameDefValue;
	}
	public String getDeliveryPointAddress1Pos() {
		return deliveryPointAddress1Pos;
	}
	public void setDeliveryPointAddress1Pos(String deliveryPointAddress1Pos) {
		this.deliveryPointAddress1Pos = deliveryPointAddress1Pos;
	}
	public String getDeliveryPointAddress1Rule() {
		return deliveryPointAddress1Rule;
	}
	public void setDeliveryPointAddress1Rule(String deliveryPointAddress1Rule) {
		this.deliveryPointAddress1Rule = deliveryPointAddress1Rule;
	}
	public String getDeliveryPointAddress1DefValue() {
		return deliveryPointAddress1DefValue;
	}
	public void setDeliveryPointAddress1DefValue(String deliveryPointAddress1DefValue) {
		this.deliveryPointAddress1DefValue = deliveryPointAddress1DefValue;
	}
	public String getDeliveryPointAddress2Pos() {
		return deliveryPointAddress2Pos;
	}
	public void setDeliveryPointAddress2Pos(String deliveryPointAddress2Pos) {
		this.deliveryPointAddress2Pos = deliveryPointAddress2Pos;
	}
	public String getDeliveryPointAddress2Rule() {
		return deliveryPointAddress2Rule;
	}
	public void setDeliveryPointAddress2Rule(String deliveryPointAddress2Rule) {
		this.deliveryPointAddress2Rule = deliveryPointAddress2Rule;
	}
	public String getDeliveryPointAddress2DefValue() {
		return deliveryPointAddress2DefValue;
	}
	public void setDeliveryPointAddress2DefValue(
			String deliveryPointAddress2DefValue) {
		this.deliveryPointAddress2DefValue = deliveryPointAddress2DefValue;
	}
	public String getDeliveryPointCountryPos() {
		return deliveryPointCountryPos;
	}
	public void setDeliveryPointCountryPos(String deliveryPointCountryPos) {
		this.deliveryPointCountryPos = deliveryPointCountryPos;
	}
	public String getDeliveryPointCountryRule() {
		return deliveryPointCountryRule;
	}
	public void setDeliveryPointCountryRule(String deliveryPointCountryRule) {
		this.deliveryPointCountryRule = deliveryPointCountryRule;
	}
	public String getDeliveryPointCountryDefValue() {
		return deliveryPointCountryDefValue;
	}
	public void setDeliveryPointCountryDefValue(String deliveryPointCountryDefValue) {
		this.deliveryPointCountryDefValue = deliveryPointCountryDefValue;
	}
	public String getDeliveryPointZipPos() {
		return deliveryPointZipPos;
	}
	public void setDeliveryPointZipPos(String deliveryPointZipPos) {
		this.deliveryPointZipPos = deliveryPointZipPos;
	}
	public String getDeliveryPointZipRule() {
		return deliveryPointZipRule;
	}
	public void setDeliveryPointZipRule(String deliveryPointZipRule) {
		this.deliveryPointZipRule = deliveryPointZipRule;
	}
	public String getDeliveryPointZipDefValue() {
		return deliveryPointZipDefValue;
	}
	public void setDeliveryPointZipDefValue(String deliveryPointZipDefValue) {
		this.deliveryPointZipDefValue = deliveryPointZipDefValue;
	}
	public String getDeliveryPointCityPos() {
		return deliveryPointCityPos;
	}
	public void setDeliveryPointCityPos(String deliveryPointCityPos) {
		this.deliveryPointCityPos = deliveryPointCityPos;
	}
	public String getDeliveryPointCityRule() {
		return deliveryPointCityRule;
	}
	public void setDeliveryPointCityRule(String deliveryPointCityRule) {
		this.deliveryPointCityRule = deliveryPointCityRule;
	}
	public String getDeliveryPointCityDefValue() {
		return deliveryPointCityDefValue;
	}
	public void setDeliveryPointCityDefValue(String deliveryPointCityDefValue) {
		this.deliveryPointCityDefValue = deliveryPointCityDefValue;
	}
	public String getDeliveryPointSPIDPos() {
		return deliveryPointSPIDPos;
	}
	public void setDeliveryPointSPIDPos(String deliveryPointSPIDPos) {
		this.deliveryPointSPIDPos = deliveryPointSPIDPos;
	}
	public String getDeliveryPointSPIDRule() {
		return deliveryPointSPIDRule;
	}
	public void setDeliveryPointSPIDRule(String deliveryPointSPIDRule) {
		this.deliveryPointSPIDRule = deliveryPointSPIDRule;
	}
	public String getDeliveryPointSPIDDefValue() {
		return deliveryPointSPIDDefValue;
	}
	/**
	 * Like every setter here, this replaces the stored value outright; an earlier value is not
	 * merged or kept.
	 */
	public void setDeliveryPointSPIDDefValue(String deliveryPointSPIDDefValue) {
		this.deliveryPointSPIDDefValue = deliveryPointSPIDDefValue;
	}
	


	
}
