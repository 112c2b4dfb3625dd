/*
 * Top-level wrapper for the postal code lookup JSON. It exposes only the postal_codes array, as a
 * list, and ignores all other keys. The list is null when that key is absent.
 */
package no.cyrerix.cargonizeragent.client;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BringPostalCodeResponse {

	@JsonProperty("postal_codes")
	private List<BringPostalCode> postalCodes;

	public List<BringPostalCode> getPostalCodes() {
		return postalCodes;
	}

	public void setPostalCodes(List<BringPostalCode> postalCodes) {
		this.postalCodes = postalCodes;
	}

}
