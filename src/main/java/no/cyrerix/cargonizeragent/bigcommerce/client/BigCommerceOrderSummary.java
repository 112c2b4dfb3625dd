/*
 * Holds a fixed set of order fields taken from a parsed order map, each turned into a string,
 * alongside the original map. The static from method is the usual entry point. It reads the
 * snake_case keys, converts each one through value, and passes the same map instance on as raw, so
 * callers can still reach fields that were not copied out. All fields are final, but the shared
 * map itself can still change.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.Map;

/**
 * Subset of BigCommerce order fields, together with the raw order map.
 */
public class BigCommerceOrderSummary {
	private final String id;
	private final String status;
	private final String statusId;
	private final String dateCreated;
	private final String dateModified;
	private final String customerId;
	private final String paymentStatus;
	private final String orderSource;
	private final Map<String, Object> raw;

	public BigCommerceOrderSummary(String id, String status, String statusId, String dateCreated, String dateModified,
			String customerId, String paymentStatus, String orderSource, Map<String, Object> raw) {
		this.id = id;
		this.status = status;
		this.statusId = statusId;
		this.dateCreated = dateCreated;
		this.dateModified = dateModified;
		this.customerId = customerId;
		this.paymentStatus = paymentStatus;
		this.orderSource = orderSource;
		this.raw = raw;
	}

	/**
	 * Keys that are absent or mapped to null give null fields. Any other value is converted with
	 * String.valueOf, so a numeric id of 101 becomes the string 101.
	 */
	public static BigCommerceOrderSummary from(Map<String, Object> order) {
		return new BigCommerceOrderSummary(
				value(order.get("id")),
				value(order.get("status")),
				value(order.get("status_id")),
				value(order.get("date_created")),
				value(order.get("date_modified")),
				value(order.get("customer_id")),
				value(order.get("payment_status")),
				value(order.get("order_source")),
				order);
	}
	/**
	 * String.valueOf on a null Object gives the text null, so null is checked first and passed
	 * through unchanged.
	 */
	private static String value(Object value) {
		return value == null ? null : String.valueOf(value);
	}

	public String getId() {
		return id;
	}
	public String getStatus() {
		return status;
	}
	public String getStatusId() {
		return statusId;
	}
	public String getDateCreated() {
		return dateCreated;
	}
	public String getDateModified() {
		return dateModified;
	}
	public String getCustomerId() {
		return customerId;
	}
	public String getPaymentStatus() {
		return paymentStatus;
	}
	public String getOrderSource() {
		return orderSource;
	}
	/**
	 * Returns the map given to the constructor, not a copy, so changes made through it are seen by
	 * every holder of this summary.
	 */
	public Map<String, Object> getRaw() {
		return raw;
	}
	@Override
	public String toString() {
		return "BigCommerceOrderSummary{" +
				"id='" + id + '\'' +
				", status='" + status + '\'' +
				", statusId='" + statusId + '\'' +
				", dateCreated='" + dateCreated + '\'' +
				", dateModified='" + dateModified + '\'' +
				", customerId='" + customerId + '\'' +
				", paymentStatus='" + paymentStatus + '\'' +
				", orderSource='" + orderSource + '\'' +
				'}';
	}
}
