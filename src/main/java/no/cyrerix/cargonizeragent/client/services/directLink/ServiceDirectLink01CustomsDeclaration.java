/*
 * Holds the customs-declaration data for a shipment and turns it into XML children of the element
 * built by the Service base class. Setters fill five category flags, free-text contents, weight,
 * currency, value, tariff number and country of origin. toXML then reads these back through the
 * getters and appends one element per field in a fixed order. The constructor's fixed code and
 * label pair goes to Service, and multiLineToString gives a reflective dump of the fields.
 */
package no.cyrerix.cargonizeragent.client.services.directLink;

import java.util.Currency;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDirectLink01CustomsDeclaration extends Service {

	/**
	 * Category flags; each is always written as the text true or false, so an unset flag reads as
	 * false.
	 */
	private boolean gift;
	private boolean documents;
	private boolean commercialSample;
	private boolean returnedGoods;
	private boolean other;
	private String contents;
	/**
	 * Weight and value are boxed so that null can mean not given; toXML then writes an empty
	 * element rather than leaving it out.
	 */
	private Float weight;
	/**
	 * Written out as its ISO 4217 code, for example NOK, not as a symbol.
	 */
	private Currency currency;
	private Float value;
	private String HSTariffNumber;
	private String CountryofOrigin;

	public ServiceDirectLink01CustomsDeclaration() {
		super("customs_declaration", "Customs Declaration");
	}

	/**
	 * Lists each field name and value of this object, found by reflection, one per line.
	 */
	public String multiLineToString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	/**
	 * 
	 * @return The gift
	 */
	public boolean isGift() {
		return gift;
	}

	/**
	 * 
	 * @param gift
	 *            The gift
	 */
	public void setGift(boolean gift) {
		this.gift = gift;
	}

	/**
	 * 
	 * @return The documents
	 */
	public boolean isDocuments() {
		return documents;
	}

	/**
	 * 
	 * @param documents
	 *            The documents
	 */
	public void setDocuments(boolean documents) {
		this.documents = documents;
	}

	/**
	 * 
	 * @return The commercialSample
	 */
	public boolean isCommercialSample() {
		return commercialSample;
	}

	/**
	 * 
	 * @param commercialSample
	 *            The commercialSample
	 */
	public void setCommercialSample(boolean commercialSample) {
		this.commercialSample = commercialSample;
	}

	/**
	 * 
	 * @return The returnedGoods
	 */
	public boolean isReturnedGoods() {
		return returnedGoods;
	}

	/**
	 * 
	 * @param returnedGoods
	 *            The returnedGoods
	 */
	public void setReturnedGoods(boolean returnedGoods) {
		this.returnedGoods = returnedGoods;
	}

	/**
	 * 
	 * @return The other
	 */
	public boolean isOther() {
		return other;
	}

	/**
	 * 
	 * @param other
	 *            The other
	 */
	public void setOther(boolean other) {
		this.other = other;
	}

	/**
	 * 
	 * @return The contents
	 */
	public String getContents() {
		return contents;
	}

	/**
	 * 
	 * @param contents
	 *            The contents
	 */
	public void setContents(String contents) {
		this.contents = contents;
	}

	/**
	 * 
	 * @return The weight
	 */
	public Float getWeight() {
		return weight;
	}

	/**
	 * 
	 * @param weight
	 *            The weight
	 */
	public void setWeight(Float weight) {
		this.weight = weight;
	}

	/**
	 * 
	 * @return The currency
	 */
	public Currency getCurrency() {
		return currency;
	}

	/**
	 * 
	 * @param currency
	 *            The currency
	 */
	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	/**
	 * 
	 * @return The value
	 */
	public Float getValue() {
		return value;
	}

	/**
	 * 
	 * @param value
	 *            The value
	 */
	public void setValue(Float value) {
		this.value = value;
	}

	/**
	 * 
	 * @return The HSTariffNumber
	 */
	public String getHSTariffNumber() {
		return HSTariffNumber;
	}

	/**
	 * 
	 * @param HSTariffNumber
	 *            The HSTariffNumber
	 */
	public void setHSTariffNumber(String HSTariffNumber) {
		this.HSTariffNumber = HSTariffNumber;
	}

	/**
	 * 
	 * @return The CountryofOrigin
	 */
	public String getCountryofOrigin() {
		return CountryofOrigin;
	}

	/**
	 * 
	 * @param CountryofOrigin
	 *            The CountryofOrigin
	 */
	public void setCountryofOrigin(String CountryofOrigin) {
		this.CountryofOrigin = CountryofOrigin;
	}

	@Override
	protected Element toXML(Document doc) {
		// The base element is built first so every customs child below is appended inside it; the
		// method returns that same element.
		Element element = super.toXML(doc);
		Element serviceElement;

		// Children are appended in this fixed order; String.valueOf turns each flag into true or
		// false.
		serviceElement = doc.createElement("customs_declaration_gift");
		serviceElement.appendChild(doc.createTextNode(String.valueOf(this.isGift())));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("customs_declaration_documents");
		serviceElement.appendChild(doc.createTextNode(String.valueOf(this.isDocuments())));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("customs_declaration_commercial_sample");
		serviceElement.appendChild(doc.createTextNode(String.valueOf(this.isCommercialSample())));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("customs_declaration_returned_goods");
		serviceElement.appendChild(doc.createTextNode(String.valueOf(this.isReturnedGoods())));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("customs_declaration_other");
		serviceElement.appendChild(doc.createTextNode(String.valueOf(this.isOther())));
		element.appendChild(serviceElement);

		// Contents text goes in unchanged, so any markup characters are escaped when the DOM is
		// serialized, not here.
		serviceElement = doc.createElement("customs_declaration_contents");
		serviceElement.appendChild(doc.createTextNode(this.getContents()));
		element.appendChild(serviceElement);

		// The weight element is always appended, and is empty when weight is null; otherwise
		// Float.toString formats it, so 2.5 becomes 2.5 but 12000000 becomes 1.2E7.
		serviceElement = doc.createElement("customs_declaration_weight");
		if (this.getWeight() != null) {
			serviceElement.appendChild(doc.createTextNode(String.valueOf(this.getWeight())));
		}
		element.appendChild(serviceElement);

		// Currency follows the same empty-on-null rule.
		serviceElement = doc.createElement("customs_declaration_currency");
		if (this.getCurrency() != null) {
			serviceElement.appendChild(doc.createTextNode(this.getCurrency().getCurrencyCode()));
		}
		element.appendChild(serviceElement);

		// Same rule as weight: the element is empty on null, and a value such as 1500 is written
		// with its trailing .0 as 1500.0.
		serviceElement = doc.createElement("customs_declaration_value");
		if (this.getValue() != null) {
			serviceElement.appendChild(doc.createTextNode(String.valueOf(this.getValue())));
		}
		element.appendChild(serviceElement);

		// Tariff number and country of origin go straight into text nodes with no null check or
		// formatting, unlike weight, currency and value.
		serviceElement = doc.createElement("customs_declaration_tariff_number");
		serviceElement.appendChild(doc.createTextNode(this.getHSTariffNumber()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("customs_declaration_country_of_origin");
		serviceElement.appendChild(doc.createTextNode(this.getCountryofOrigin()));
		element.appendChild(serviceElement);

		return element;
	}

}
