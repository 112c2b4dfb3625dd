/*
 * Flattens one order JSON object into two parallel outputs: a semicolon-terminated string of field
 * values and a list of numbered descriptive lines, one per field. orderWrapper resets both outputs
 * and then fills them in a fixed order through addOldStyle: order header fields first, then
 * shipping address fields, then billing address fields. The getters read whatever the last call
 * left, and fall back to empty results if orderWrapper has never run. The results live in instance
 * fields, so each call replaces the previous one.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Wraps BigCommerce order JSON into a flat string and a list of field descriptions.
 */
public class BigCommerceValueWrapper {

	/**
	 * Accumulates values only, each followed by a semicolon, so a field is identified by its
	 * position in the string.
	 */
	private StringBuilder sb;
	/**
	 * One entry per field, in the same order as sb, combining the row number, the label and the
	 * unaltered value.
	 */
	private List<String> responsList;

	public void orderWrapper(JSONObject order) {
		// Both outputs are replaced before the null check, so a null order leaves an empty string
		// and an empty list rather than the previous order's data.
		sb = new StringBuilder();
		responsList = new ArrayList<>();
		final String fieldNr = " Field nr: ";
		final String value = " value is: ";
		final String fieldName = " Field name: ";
		// Row counter shared across all sections. It runs from 0 for Order id to 24 for Billing
		// email, giving 25 fields, so a row number equals the field's position in sb.
		int row = 0;

		if (order == null) {
			return;
		}

		// optJSONObject gives null when the key is missing or is not an object. That is why every
		// address lookup below is guarded and falls back to an empty string.
		JSONObject billingAddress = order.optJSONObject("billing_address");
		JSONObject shippingAddress = order.optJSONObject("shipping_address");

		addOldStyle(row++, "Order id", order.optString("id", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Created on", order.optString("date_created", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Modified on", order.optString("date_modified", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Status id", order.optString("status_id", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Status", order.optString("status", ""), fieldNr, fieldName, value);

		// Shipping info
		addOldStyle(row++, "Shipping name", buildName(
				shippingAddress != null ? shippingAddress.optString("first_name", "") : "",
				shippingAddress != null ? shippingAddress.optString("last_name", "") : ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping company", shippingAddress != null ? shippingAddress.optString("company", "") : "",
				fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping address line1",
				shippingAddress != null ? shippingAddress.optString("street_1", "") : "", fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping address line2",
				shippingAddress != null ? shippingAddress.optString("street_2", "") : "", fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping zip", shippingAddress != null ? shippingAddress.optString("zip", "") : "", fieldNr,
				fieldName, value);
		addOldStyle(row++, "Shipping city", shippingAddress != null ? shippingAddress.optString("city", "") : "",
				fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping country",
				shippingAddress != null ? shippingAddress.optString("country_iso2", "") : "", fieldNr, fieldName,
				value);
		addOldStyle(row++, "Shipping phone", shippingAddress != null ? shippingAddress.optString("phone", "") : "",
				fieldNr, fieldName, value);
		addOldStyle(row++, "Shipping email", shippingAddress != null ? shippingAddress.optString("email", "") : "",
				fieldNr, fieldName, value);
		// Shipping method and address id are read from the shipping address object. The billing
		// section has no such rows, so shipping has 11 rows and billing has 9.
		addOldStyle(row++, "Shipping method",
				shippingAddress != null ? shippingAddress.optString("shipping_method", "") : "", fieldNr, fieldName,
				value);
		addOldStyle(row++, "Shipping address id",
				shippingAddress != null ? shippingAddress.optString("id", "") : "", fieldNr, fieldName, value);

		// Billing info
		addOldStyle(row++, "Billing name", buildName(
				billingAddress != null ? billingAddress.optString("first_name", "") : "",
				billingAddress != null ? billingAddress.optString("last_name", "") : ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Billing company", billingAddress != null ? billingAddress.optString("company", "") : "",
				fieldNr, fieldName, value);
		addOldStyle(row++, "Billing address line1",
				billingAddress != null ? billingAddress.optString("street_1", "") : "", fieldNr, fieldName, value);
		addOldStyle(row++, "Billing address line2",
				billingAddress != null ? billingAddress.optString("street_2", "") : "", fieldNr, fieldName, value);
		addOldStyle(row++, "Billing zip", billingAddress != null ? billingAddress.optString("zip", "") : "", fieldNr,
				fieldName, value);
		addOldStyle(row++, "Billing city", billingAddress != null ? billingAddress.optString("city", "") : "", fieldNr,
				fieldName, value);
		addOldStyle(row++, "Billing country",
				billingAddress != null ? billingAddress.optString("country_iso2", "") : "", fieldNr, fieldName, value);
		addOldStyle(row++, "Billing phone", billingAddress != null ? billingAddress.optString("phone", "") : "",
				fieldNr, fieldName, value);
		addOldStyle(row++, "Billing email", billingAddress != null ? billingAddress.optString("email", "") : "",
				fieldNr, fieldName, value);
	}

	/**
	 * Semicolons inside a value become spaces so they cannot be mistaken for separators: the value
	 * A;B adds A B; to sb, while responsList keeps A;B. A list entry reads like " Field nr: 0
	 * Field name: Order id value is: 123".
	 */
	private void addOldStyle(int row, String name, String val, String fieldNr, String fieldName, String value) {
		String safeVal = val != null ? val : "";
		responsList.add(fieldNr + row + fieldName + name + value + safeVal);
		sb.append(safeVal.replace(";", " ")).append(";");
	}

	public String getResponsString() {
		return sb != null ? sb.toString() : "";
	}

	public List<String> getResponsList() {
		// Before the first orderWrapper call this returns a fresh empty list each time. After that
		// it returns the internal list itself, not a copy.
		return responsList != null ? responsList : new ArrayList<>();
	}

	/**
	 * Trims both parts and joins them with one space only when both are non-empty. For example, "
	 * first " and "" give "first", and two empty parts give an empty string.
	 */
	private String buildName(String firstName, String lastName) {
		String first = firstName != null ? firstName.trim() : "";
		String last = lastName != null ? lastName.trim() : "";
		if (!first.isEmpty() && !last.isEmpty()) {
			return first + " " + last;
		}
		if (!first.isEmpty()) {
			return first;
		}
		return last;
	}
}
