package no.cyrerix.cargonizeragent.mapping.vo.services.directlink;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 
 * Service DirectLink - Customs Declaration
 * 
 */

public class ServiceDirectLink01CustomsDeclarationVO {

	// Gift
	private String serviceDL01GiftPos;
	/**
	 * Each service has the same Pos, Rule and DefValue triple. All three start as null, and
	 * nothing in this class fills them in.
	 */
	private String serviceDL01GiftRule;
	/**
	 * The Gift default is an OnOffServicesEnum, like the Doc, Cs, Rs and Other defaults below,
	 * while the goods defaults from Contents onward are plain strings. Code that reads these two
	 * groups cannot treat them the same way.
	 */
	private OnOffServicesEnum serviceDL01GiftDefValue;

	// Doc@Home
	private String serviceDL01DocPos;
	private String serviceDL01DocRule;
	/**
	 * This enum default is null until it is set, so a caller must handle null as well as the enum
	 * constants.
	 */
	private OnOffServicesEnum serviceDL01DocDefValue;

	// CS@Home
	private String serviceDL01CsPos;
	private String serviceDL01CsRule;
	private OnOffServicesEnum serviceDL01CsDefValue;

	// RS@Home
	private String serviceDL01RsPos;
	private String serviceDL01RsRule;
	private OnOffServicesEnum serviceDL01RsDefValue;
	
	// Other
	private String serviceDL01OtherPos;
	private String serviceDL01OtherRule;
	private OnOffServicesEnum serviceDL01OtherDefValue;
	
	// Goods Contents
	private String serviceDL01ContentsPos;
	private String serviceDL01ContentsRule;
	/**
	 * The Contents default is free text stored exactly as given. Unlike the flag defaults above,
	 * no enum limits its values.
	 */
	private String serviceDL01ContentsDefValue;
	
	// Goods Weight
	private String serviceDL01WeightPos;
	private String serviceDL01WeightRule;
	/**
	 * The weight is kept as a String and never parsed here. A value such as "1,5" or "abc" is
	 * stored as given, and any number format is left to the code that reads it.
	 */
	private String serviceDL01WeightDefValue;
	
	// Goods Currency
	private String serviceDL01CurrencyPos;
	private String serviceDL01CurrencyRule;
	/**
	 * The currency default is a plain String. Nothing here checks its length or case, so "nok" and
	 * "NOK" are both kept unchanged.
	 */
	private String serviceDL01CurrencyDefValue;
	
	// Goods Value
	private String serviceDL01ValuePos;
	private String serviceDL01ValueRule;
	/**
	 * The goods value is held as text, like the weight. Two defaults compared as strings order by
	 * characters, not by amount: "100" sorts before "20".
	 */
	private String serviceDL01ValueDefValue;
	
	// Goods HS Tariff Number
	private String serviceDL01HSTariffNumberPos;
	private String serviceDL01HSTariffNumberRule;
	/**
	 * Because the tariff number is a String, leading zeros are kept. "0901" stays "0901", whereas
	 * storing it as an int would give 901.
	 */
	private String serviceDL01HSTariffNumberDefValue;
	
	// Goods Country of Origin
	private String serviceDL01CountryofOriginPos;
	private String serviceDL01CountryofOriginRule;
	/**
	 * The country of origin default is stored as given, and no code list is checked here.
	 */
	private String serviceDL01CountryofOriginDefValue;
	
	/**
	 * Reflection lists every declared field, so a field added to this class shows up here with no
	 * change to this method. MULTI_LINE_STYLE puts each field on its own line, and an unset field
	 * prints as <null> rather than being left out.
	 */
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	/**
	 * @return the serviceDL01GiftPos
	 */
	public String getServiceDL01GiftPos() {
		// Getters return the stored reference directly, which is null for any field that was never
		// set.
		return this.serviceDL01GiftPos;
	}

	/**
	 * @param serviceDL01GiftPos the serviceDL01GiftPos to set
	 */
	public void setServiceDL01GiftPos(String serviceDL01GiftPos) {
		// Setters store the argument without any check. Null and empty strings are accepted, and a
		// later call replaces the earlier value.
		this.serviceDL01GiftPos = serviceDL01GiftPos;
	}

	/**
	 * @return the serviceDL01GiftRule
	 */
	public String getServiceDL01GiftRule() {
		return this.serviceDL01GiftRule;
	}

	/**
	 * @param serviceDL01GiftRule the serviceDL01GiftRule to set
	 */
	public void setServiceDL01GiftRule(String serviceDL01GiftRule) {
		this.serviceDL01GiftRule = serviceDL01GiftRule;
	}

	/**
	 * @return the serviceDL01GiftDefValue
	 */
	public OnOffServicesEnum getServiceDL01GiftDefValue() {
		return this.serviceDL01GiftDefValue;
	}

	/**
	 * @param serviceDL01GiftDefValue the serviceDL01GiftDefValue to set
	 */
	public void setServiceDL01GiftDefValue(OnOffServicesEnum serviceDL01GiftDefValue) {
		this.serviceDL01GiftDefValue = serviceDL01GiftDefValue;
	}

	/**
	 * @return the serviceDL01DocPos
	 */
	public String getServiceDL01DocPos() {
		return this.serviceDL01DocPos;
	}

	/**
	 * @param serviceDL01DocPos the serviceDL01DocPos to set
	 */
	public void setServiceDL01DocPos(String serviceDL01DocPos) {
		this.serviceDL01DocPos = serviceDL01DocPos;
	}

	/**
	 * @return the serviceDL01DocRule
	 */
	public String getServiceDL01DocRule() {
		return this.serviceDL01DocRule;
	}

	/**
	 * @param serviceDL01DocRule the serviceDL01DocRule to set
	 */
	public void setServiceDL01DocRule(String serviceDL01DocRule) {
		this.serviceDL01DocRule = serviceDL01DocRule;
	}

	/**
	 * @return the serviceDL01DocDefValue
	 */
	public OnOffServicesEnum getServiceDL01DocDefValue() {
		return this.serviceDL01DocDefValue;
	}

	/**
	 * @param serviceDL01DocDefValue the serviceDL01DocDefValue to set
	 */
	public void setServiceDL01DocDefValue(OnOffServicesEnum serviceDL01DocDefValue) {
		this.serviceDL01DocDefValue = serviceDL01DocDefValue;
	}

	/**
	 * @return the serviceDL01CsPos
	 */
	public String getServiceDL01CsPos() {
		return this.serviceDL01CsPos;
	}

	/**
	 * @param serviceDL01CsPos the serviceDL01CsPos to set
	 */
	public void setServiceDL01CsPos(String serviceDL01CsPos) {
		this.serviceDL01CsPos = serviceDL01CsPos;
	}

	/**
	 * @return the serviceDL01CsRule
	 */
	public String getServiceDL01CsRule() {
		return this.serviceDL01CsRule;
	}

	/**
	 * @param serviceDL01CsRule the serviceDL01CsRule to set
	 */
	public void setServiceDL01CsRule(String serviceDL01CsRule) {
		this.serviceDL01CsRule = serviceDL01CsRule;
	}

	/**
	 * @return the serviceDL01CsDefValue
	 */
	public OnOffServicesEnum getServiceDL01CsDefValue() {
		return this.serviceDL01CsDefValue;
	}

	/**
	 * @param serviceDL01CsDefValue the serviceDL01CsDefValue to set
	 */
	public void setServiceDL01CsDefValue(OnOffServicesEnum serviceDL01CsDefValue) {
		this.serviceDL01CsDefValue = serviceDL01CsDefValue;
	}

	/**
	 * @return the serviceDL01RsPos
	 */
	public String getServiceDL01RsPos() {
		return this.serviceDL01RsPos;
	}

	/**
	 * @param serviceDL01RsPos the serviceDL01RsPos to set
	 */
	public void setServiceDL01RsPos(String serviceDL01RsPos) {
		this.serviceDL01RsPos = serviceDL01RsPos;
	}

	/**
	 * @return the serviceDL01RsRule
	 */
	public String getServiceDL01RsRule() {
		return this.serviceDL01RsRule;
	}

	/**
	 * @param serviceDL01RsRule the serviceDL01RsRule to set
	 */
	public void setServiceDL01RsRule(String serviceDL01RsRule) {
		this.serviceDL01RsRule = serviceDL01RsRule;
	}

	/**
	 * @return the serviceDL01RsDefValue
	 */
	public OnOffServicesEnum getServiceDL01RsDefValue() {
		return this.serviceDL01RsDefValue;
	}

	/**
	 * @param serviceDL01RsDefValue the serviceDL01RsDefValue to set
	 */
	public void setServiceDL01RsDefValue(OnOffServicesEnum serviceDL01RsDefValue) {
		this.serviceDL01RsDefValue = serviceDL01RsDefValue;
	}

	/**
	 * @return the serviceDL01OtherPos
	 */
	public String getServiceDL01OtherPos() {
		return this.serviceDL01OtherPos;
	}

	/**
	 * @param serviceDL01OtherPos the serviceDL01OtherPos to set
	 */
	public void setServiceDL01OtherPos(String serviceDL01OtherPos) {
		this.serviceDL01OtherPos = serviceDL01OtherPos;
	}

	/**
	 * @return the serviceDL01OtherRule
	 */
	public String getServiceDL01OtherRule() {
		return this.serviceDL01OtherRule;
	}

	/**
	 * @param serviceDL01OtherRule the serviceDL01OtherRule to set
	 */
	public void setServiceDL01OtherRule(String serviceDL01OtherRule) {
		this.serviceDL01OtherRule = serviceDL01OtherRule;
	}

	/**
	 * @return the serviceDL01OtherDefValue
	 */
	public OnOffServicesEnum getServiceDL01OtherDefValue() {
		return this.serviceDL01OtherDefValue;
	}

	/**
	 * @param serviceDL01OtherDefValue the serviceDL01OtherDefValue to set
	 */
	public void setServiceDL01OtherDefValue(OnOffServicesEnum serviceDL01OtherDefValue) {
		this.serviceDL01OtherDefValue = serviceDL01OtherDefValue;
	}

	/**
	 * @return the serviceDL01ContentsPos
	 */
	public String getServiceDL01ContentsPos() {
		return this.serviceDL01ContentsPos;
	}

	/**
	 * @param serviceDL01ContentsPos the serviceDL01ContentsPos to set
	 */
	public void setServiceDL01ContentsPos(String serviceDL01ContentsPos) {
		this.serviceDL01ContentsPos = serviceDL01ContentsPos;
	}

	/**
	 * @return the serviceDL01ContentsRule
	 */
	public String getServiceDL01ContentsRule() {
		return this.serviceDL01ContentsRule;
	}

	/**
	 * @param serviceDL01ContentsRule the serviceDL01ContentsRule to set
	 */
	public void setServiceDL01ContentsRule(String serviceDL01ContentsRule) {
		this.serviceDL01ContentsRule = serviceDL01ContentsRule;
	}

	/**
	 * @return the serviceDL01ContentsDefValue
	 */
	public String getServiceDL01ContentsDefValue() {
		return this.serviceDL01ContentsDefValue;
	}

	/**
	 * @param serviceDL01ContentsDefValue the serviceDL01ContentsDefValue to set
	 */
	public void setServiceDL01ContentsDefValue(String serviceDL01ContentsDefValue) {
		this.serviceDL01ContentsDefValue = serviceDL01ContentsDefValue;
	}

	/**
	 * @return the serviceDL01WeightPos
	 */
	public String getServiceDL01WeightPos() {
		return this.serviceDL01WeightPos;
	}

	/**
	 * @param serviceDL01WeightPos the serviceDL01WeightPos to set
	 */
	public void setServiceDL01WeightPos(String serviceDL01WeightPos) {
		this.serviceDL01WeightPos = serviceDL01WeightPos;
	}

	/**
	 * @return the serviceDL01WeightRule
	 */
	public String getServiceDL01WeightRule() {
		return this.serviceDL01WeightRule;
	}

	/**
	 * @param serviceDL01WeightRule the serviceDL01WeightRule to set
	 */
	public void setServiceDL01WeightRule(String serviceDL01WeightRule) {
		this.serviceDL01WeightRule = serviceDL01WeightRule;
	}

	/**
	 * @return the serviceDL01WeightDefValue
	 */
	public String getServiceDL01WeightDefValue() {
		return this.serviceDL01WeightDefValue;
	}

	/**
	 * @param serviceDL01WeightDefValue the serviceDL01WeightDefValue to set
	 */
	public void setServiceDL01WeightDefValue(String serviceDL01WeightDefValue) {
		this.serviceDL01WeightDefValue = serviceDL01WeightDefValue;
	}

	/**
	 * @return the serviceDL01CurrencyPos
	 */
	public String getServiceDL01CurrencyPos() {
		return this.serviceDL01CurrencyPos;
	}

	/**
	 * @param serviceDL01CurrencyPos the serviceDL01CurrencyPos to set
	 */
	public void setServiceDL01CurrencyPos(String serviceDL01CurrencyPos) {
		this.serviceDL01CurrencyPos = serviceDL01CurrencyPos;
	}

	/**
	 * @return the serviceDL01CurrencyRule
	 */
	public String getServiceDL01CurrencyRule() {
		return this.serviceDL01CurrencyRule;
	}

	/**
	 * @param serviceDL01CurrencyRule the serviceDL01CurrencyRule to set
	 */
	public void setServiceDL01CurrencyRule(String serviceDL01CurrencyRule) {
		this.serviceDL01CurrencyRule = serviceDL01CurrencyRule;
	}

	/**
	 * @return the serviceDL01CurrencyDefValue
	 */
	public String getServiceDL01CurrencyDefValue() {
		return this.serviceDL01CurrencyDefValue;
	}

	/**
	 * @param serviceDL01CurrencyDefValue the serviceDL01CurrencyDefValue to set
	 */
	public void setServiceDL01CurrencyDefValue(String serviceDL01CurrencyDefValue) {
		this.serviceDL01CurrencyDefValue = serviceDL01CurrencyDefValue;
	}

	/**
	 * @return the serviceDL01ValuePos
	 */
	public String getServiceDL01ValuePos() {
		return this.serviceDL01ValuePos;
	}

	/**
	 * @param serviceDL01ValuePos the serviceDL01ValuePos to set
	 */
	public void setServiceDL01ValuePos(String serviceDL01ValuePos) {
		this.serviceDL01ValuePos = serviceDL01ValuePos;
	}

	/**
	 * @return the serviceDL01ValueRule
	 */
	public String getServiceDL01ValueRule() {
		return this.serviceDL01ValueRule;
	}

	/**
	 * @param serviceDL01ValueRule the serviceDL01ValueRule to set
	 */
	public void setServiceDL01ValueRule(String serviceDL01ValueRule) {
		this.serviceDL01ValueRule = serviceDL01ValueRule;
	}

	/**
	 * @return the serviceDL01ValueDefValue
	 */
	public String getServiceDL01ValueDefValue() {
		return this.serviceDL01ValueDefValue;
	}

	/**
	 * @param serviceDL01ValueDefValue the serviceDL01ValueDefValue to set
	 */
	public void setServiceDL01ValueDefValue(String serviceDL01ValueDefValue) {
		this.serviceDL01ValueDefValue = serviceDL01ValueDefValue;
	}

	/**
	 * @return the serviceDL01HSTariffNumberPos
	 */
	public String getServiceDL01HSTariffNumberPos() {
		return this.serviceDL01HSTariffNumberPos;
	}

	/**
	 * @param serviceDL01HSTariffNumberPos the serviceDL01HSTariffNumberPos to set
	 */
	public void setServiceDL01HSTariffNumberPos(String serviceDL01HSTariffNumberPos) {
		this.serviceDL01HSTariffNumberPos = serviceDL01HSTariffNumberPos;
	}

	/**
	 * @return the serviceDL01HSTariffNumberRule
	 */
	public String getServiceDL01HSTariffNumberRule() {
		return this.serviceDL01HSTariffNumberRule;
	}

	/**
	 * @param serviceDL01HSTariffNumberRule the serviceDL01HSTariffNumberRule to set
	 */
	public void setServiceDL01HSTariffNumberRule(String serviceDL01HSTariffNumberRule) {
		this.serviceDL01HSTariffNumberRule = serviceDL01HSTariffNumberRule;
	}

	/**
	 * @return the serviceDL01HSTariffNumberDefValue
	 */
	public String getServiceDL01HSTariffNumberDefValue() {
		return this.serviceDL01HSTariffNumberDefValue;
	}

	/**
	 * @param serviceDL01HSTariffNumberDefValue the serviceDL01HSTariffNumberDefValue to set
	 */
	public void setServiceDL01HSTariffNumberDefValue(String serviceDL01HSTariffNumberDefValue) {
		this.serviceDL01HSTariffNumberDefValue = serviceDL01HSTariffNumberDefValue;
	}

	/**
	 * @return the serviceDL01CountryofOriginPos
	 */
	public String getServiceDL01CountryofOriginPos() {
		return this.serviceDL01CountryofOriginPos;
	}

	/**
	 * @param serviceDL01CountryofOriginPos the serviceDL01CountryofOriginPos to set
	 */
	public void setServiceDL01CountryofOriginPos(String serviceDL01CountryofOriginPos) {
		this.serviceDL01CountryofOriginPos = serviceDL01CountryofOriginPos;
	}

	/**
	 * @return the serviceDL01CountryofOriginRule
	 */
	public String getServiceDL01CountryofOriginRule() {
		return this.serviceDL01CountryofOriginRule;
	}

	/**
	 * @param serviceDL01CountryofOriginRule the serviceDL01CountryofOriginRule to set
	 */
	public void setServiceDL01CountryofOriginRule(String serviceDL01CountryofOriginRule) {
		this.serviceDL01CountryofOriginRule = serviceDL01CountryofOriginRule;
	}

	/**
	 * @return the serviceDL01CountryofOriginDefValue
	 */
	public String getServiceDL01CountryofOriginDefValue() {
		return this.serviceDL01CountryofOriginDefValue;
	}

	/**
	 * @param serviceDL01CountryofOriginDefValue the serviceDL01CountryofOriginDefValue to set
	 */
	public void setServiceDL01CountryofOriginDefValue(String serviceDL01CountryofOriginDefValue) {
		this.serviceDL01CountryofOriginDefValue = serviceDL01CountryofOriginDefValue;
	}
}
