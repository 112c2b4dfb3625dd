/*
 * Flattens an order JSON object into two parallel outputs: a string of field values, each followed
 * by a semicolon, and a list of labelled lines with one entry per field. orderWrapper resets both
 * outputs, walks the nested buyer, recipient, shipping-destination, billing and shipping objects
 * with null-tolerant lookups, and passes each value in a fixed order to addOldStyle, which appends
 * it to both outputs under an increasing row number. The getters return what the latest
 * orderWrapper call built, so it must run first, and each call replaces the previous results.
 */
package no.cyrerix.cargonizeragent.vix.client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VixValueWrapper {

	/**
	 * Holds the values in row order; the 26 fields give 26 semicolons, so a value's position in
	 * the string matches its row number.
	 */
	private StringBuilder sb;
	/**
	 * One labelled line per field, where the list index equals the row number shown in the line.
	 */
	private List<String> responsList;

	public void orderWrapper(JSONObject order) {

		// Both outputs are reset before the null check, so a null order leaves empty results
		// rather than those of an earlier order.
		sb = new StringBuilder();
		responsList = new ArrayList<String>();
		String fieldNr = " Field nr: ";
		String value = " value is: ";
		String fieldName = " Field name: ";
		// Post-incremented on each field, so "Order id" is row 0 and "Shipping title" is row 25.
		int row = 0;

		if (order == null) {
			return;
		}

		// optJSONObject yields null when a key is absent or not an object, and every derived
		// object is null-checked, so a missing section produces empty values while its fields
		// still take their slots and keep later positions fixed.
		JSONObject buyerInfo = order.optJSONObject("buyerInfo");

		JSONObject billingInfo = order.optJSONObject("billingInfo");
		JSONObject billingAddress = billingInfo == null ? null : billingInfo.optJSONObject("address");
		JSONObject billingContact = billingInfo == null ? null : billingInfo.optJSONObject("contactDetails");

		JSONObject recipientInfo = order.optJSONObject("recipientInfo");
		JSONObject recipientAddress = recipientInfo == null ? null : recipientInfo.optJSONObject("address");
		JSONObject recipientContact = recipientInfo == null ? null : recipientInfo.optJSONObject("contactDetails");

		JSONObject shippingInfo = order.optJSONObject("shippingInfo");
		JSONObject shippingLogistics = shippingInfo == null ? null : shippingInfo.optJSONObject("logistics");
		JSONObject shippingDestination = shippingLogistics == null ? null : shippingLogistics.optJSONObject("shippingDestination");
		JSONObject shippingDestinationAddress = shippingDestination == null ? null : shippingDestination.optJSONObject("address");
		JSONObject shippingDestinationContact = shippingDestination == null ? null : shippingDestination.optJSONObject("contactDetails");

		// optString with an empty default means a missing key gives "" instead of throwing.
		addOldStyle(row++, "Order id", order.optString("id", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Ordernumber", order.optString("number", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Created date", order.optString("createdDate", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Status", order.optString("status", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Fulfillment status", order.optString("fulfillmentStatus", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Buyer email", buyerInfo == null ? "" : buyerInfo.optString("email", ""), fieldNr, fieldName, value);

		// Names are joined from first and last name, so a contact with only one of them still
		// yields a value without a stray space.
		addOldStyle(row++, "Recipient name", buildName(recipientContact == null ? "" : recipientContact.optString("firstName", ""), recipientContact == null ? "" : recipientContact.optString("lastName", "")), fieldNr, fieldName, value);
		addOldStyle(row++, "Recipient address line1", recipientAddress == null ? "" : recipientAddress.optString("addressLine", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Recipient zip", recipientAddress == null ? "" : recipientAddress.optString("postalCode", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Recipient city", recipientAddress == null ? "" : recipientAddress.optString("city", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Recipient country", recipientAddress == null ? "" : recipientAddress.optString("country", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Recipient phone", recipientContact == null ? "" : recipientContact.optString("phone", ""), fieldNr, fieldName, value);

		addOldStyle(row++, "Shipping destination name", buildName(shippingDestinationContact == null ? "" : shippingDestinationContact.optString("firstName", ""),
				shippingDestinationContact == null ? "" : shippingDestinationContact.optString("lastName", "")), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping destination address line1", shippingDestinationAddress == null ? "" : shippingDestinationAddress.optString("addressLine", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping destination zip", shippingDestinationAddress == null ? "" : shippingDestinationAddress.optString("postalCode", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping destination city", shippingDestinationAddress == null ? "" : shippingDestinationAddress.optString("city", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping destination country", shippingDestinationAddress == null ? "" : shippingDestinationAddress.optString("country", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping destination phone", shippingDestinationContact == null ? "" : shippingDestinationContact.optString("phone", ""), fieldNr, fieldName, value);

		addOldStyle(row++, "Billing name", buildName(billingContact == null ? "" : billingContact.optString("firstName", ""), billingContact == null ? "" : billingContact.optString("lastName", "")), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing address line1", billingAddress == null ? "" : billingAddress.optString("addressLine", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing zip", billingAddress == null ? "" : billingAddress.optString("postalCode", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing city", billingAddress == null ? "" : billingAddress.optString("city", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing country", billingAddress == null ? "" : billingAddress.optString("country", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing phone", billingContact == null ? "" : billingContact.optString("phone", ""), fieldNr, fieldName, value);

		addOldStyle(row++, "Shipping code", shippingInfo == null ? "" : shippingInfo.optString("code", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping title", shippingInfo == null ? "" : shippingInfo.optString("title", ""), fieldNr, fieldName, value);
	}

	/**
	 * For example, row 1, name "Ordernumber" and value "A;B" add " Field nr: 1 Field name:
	 * Ordernumber value is: A;B" to the list and "A B;" to the string. Only the string copy has
	 * semicolons replaced, because a semicolon there would split one value into two columns.
	 */
	private void addOldStyle(int row, String name, final String val, String fieldNr, String fieldName, String value) {

		String safeVal = val != null ? val : "";

		responsList.add(fieldNr + row + fieldName + name + value + safeVal);
		this.sb.append(safeVal.replace(";", " ")).append(";");
	}

	public String getResponsString() {
		// Before the first orderWrapper call the builder is null, so an empty string is returned.
		return sb != null ? this.sb.toString() : "";
	}

	public List<String> getResponsList() {
		// Returns the field itself once built; before the first call a new empty list is returned
		// each time.
		return responsList != null ? responsList : new ArrayList<String>();
	}

	/**
	 * Trims both parts and inserts a space only when both are non-empty: " Ola " and "" give
	 * "Ola", and two empty or null parts give "".
	 */
	private String buildName(String firstName, String lastName) {
		String first = firstName == null ? "" : firstName.trim();
		String last = lastName == null ? "" : lastName.trim();

		if (!first.isEmpty() && !last.isEmpty()) {
			return first + " " + last;
		}
		if (!first.isEmpty()) {
			return first;
		}
		return last;
	}
}
