/*
 * Holds one postal code entry from the postal code lookup service, with Jackson mapping the
 * snake_case JSON keys onto the three fields. The lookup client also fills it by hand on failure,
 * and in that case the type field carries a status text instead of a type.
 */
package no.cyrerix.cargonizeragent.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Unknown JSON keys are skipped, so extra response fields do not make deserialisation fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BringPostalCode {

	/**
	 * Jackson uses this no-argument constructor to create an instance before setting its fields.
	 */
	public BringPostalCode() {

	}

	public BringPostalCode(String postalCodeType, String city, String postalcode) {
		this.postalCodeType = postalCodeType;
		this.city = city;
		this.postalcode = postalcode;
	}

	@JsonProperty("postal_code_type")
	private String postalCodeType; // e.g. "PO_BOX"

	@JsonProperty("city")
	private String city;

	@JsonProperty("postal_code")
	private String postalcode;

	@Override
	public String toString() {
		// Lists every field through reflection on its own line, nulls included.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public String getPostalCodeType() {
		return postalCodeType;
	}

	public void setPostalCodeType(String postalCodeType) {
		this.postalCodeType = postalCodeType;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostalcode() {
		return postalcode;
	}

	public void setPostalcode(String postalcode) {
		this.postalcode = postalcode;
	}

}
