/*
 * Turns one Squarespace order into 26 fixed positions: eight order fields, eight shipping address
 * fields, eight billing address fields, then shipping method and currency. Each position goes into
 * both the value string and a labelled list line, so the two stay in step. A missing object or
 * field gives an empty value, so every position stays in place, and each orderWrapper call starts
 * both results afresh.
 */
package no.cyrerix.cargonizeragent.squarespace.client;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Flattens one Squarespace order JSON object into a semicolon-joined value string and a parallel
 * list of labelled lines. Positions 0 (order id), 1 (order number) and 7 (created on) are read by
 * the order list.
 */
public class SquarespaceValueWrapper {

	/**
	 * Null until orderWrapper runs, and the getter then returns an empty string.
	 */
	private StringBuilder sb;
	private List<String> responsList;

	public void orderWrapper(JSONObject order) {

		sb = new StringBuilder();
		responsList = new ArrayList<String>();
		String fieldNr = " Field nr: ";
		String value = " value is: ";
		String fieldName = " Field name: ";
		int row = 0;

		// A null order leaves both results empty rather than null.
		if (order == null) {
			return;
		}

		JSONObject shipping = order.optJSONObject("shippingAddress");
		JSONObject billing = order.optJSONObject("billingAddress");
		JSONObject grandTotal = order.optJSONObject("grandTotal");
		JSONArray shippingLines = order.optJSONArray("shippingLines");
		// Only the first shipping line is read.
		JSONObject shippingLine = shippingLines == null ? null : shippingLines.optJSONObject(0);

		addOldStyle(row++, "Order id", order.optString("id", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Ordernumber", order.optString("orderNumber", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Fulfillment status", order.optString("fulfillmentStatus", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Customer email", order.optString("customerEmail", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Channel", order.optString("channel", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Modified on", order.optString("modifiedOn", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Grand total", grandTotal == null ? "" : grandTotal.optString("value", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Created on", order.optString("createdOn", ""), fieldNr, fieldName, value);

		// addAddress returns the next free position: shipping takes 8 to 15 and billing 16 to 23,
		// leaving 24 and 25 for method and currency.
		row = addAddress(row, "Shipping", shipping, fieldNr, fieldName, value);
		row = addAddress(row, "Billing", billing, fieldNr, fieldName, value);

		addOldStyle(row++, "Shipping method", shippingLine == null ? "" : shippingLine.optString("method", ""), fieldNr, fieldName, value);
		addOldStyle(row++, "Currency", grandTotal == null ? "" : grandTotal.optString("currency", ""), fieldNr, fieldName, value);
	}

	private int addAddress(int row, String prefix, JSONObject address, String fieldNr, String fieldName, String value) {
		// buildName trims both parts and puts one space between them only when both are present.
		addOldStyle(row++, prefix + " name", address == null ? "" : buildName(address.optString("firstName", ""), address.optString("lastName", "")), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " address line1", address == null ? "" : address.optString("address1", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " address line2", address == null ? "" : address.optString("address2", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " zip", address == null ? "" : address.optString("postalCode", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " city", address == null ? "" : address.optString("city", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " state", address == null ? "" : address.optString("state", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " country", address == null ? "" : address.optString("countryCode", ""), fieldNr, fieldName, value);
		addOldStyle(row++, prefix + " phone", address == null ? "" : address.optString("phone", ""), fieldNr, fieldName, value);
		return row;
	}

	/**
	 * Example: row 0 with value abc adds the line " Field nr: 0 Field name: Order id value is:
	 * abc" and appends "abc;" to the string.
	 */
	private void addOldStyle(int row, String name, final String val, String fieldNr, String fieldName, String value) {
		String safeVal = val != null ? val : "";
		responsList.add(fieldNr + row + fieldName + name + value + safeVal);
		// Semicolons inside a value become spaces so they cannot shift later positions when the
		// string is split; the list line keeps the value as it was.
		this.sb.append(safeVal.replace(";", " ")).append(";");
	}

	public String getResponsString() {
		return sb != null ? this.sb.toString() : "";
	}

	public List<String> getResponsList() {
		// Returns the live list rather than a copy, so changes made by the caller show up in the
		// wrapper.
		return responsList != null ? responsList : new ArrayList<String>();
	}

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
