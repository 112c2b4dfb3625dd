/*
 * Collects the fields of one BigCommerce shipment and renders them as the JSON request body.
 * Callers set the address id, tracking number, shipping method and comments as needed, add one
 * item per shipped product with addItem, and then call toJson once everything is set.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Body of POST /v2/orders/{id}/shipments. Ids are held as text, as the connector reads them, and
 * written as JSON integers when they are numeric.
 */
public class BigCommerceShipmentRequest {

	private String orderAddressId;
	private String trackingNumber;
	private String shippingMethod;
	private String comments;
	/**
	 * Lines in the order they were added; toJson writes them in that order.
	 */
	private final List<Item> items = new ArrayList<>();

	/**
	 * One shipped order product and its quantity.
	 */
	public static class Item {
		private final String orderProductId;
		private final int quantity;

		public Item(String orderProductId, int quantity) {
			this.orderProductId = orderProductId;
			this.quantity = quantity;
		}

		public String getOrderProductId() {
			return orderProductId;
		}

		public int getQuantity() {
			return quantity;
		}
	}

	public void addItem(String orderProductId, int quantity) {
		items.add(new Item(orderProductId, quantity));
	}

	/**
	 * Returns the live list, so changes made through it change the request.
	 */
	public List<Item> getItems() {
		return items;
	}

	public void setOrderAddressId(String orderAddressId) {
		this.orderAddressId = orderAddressId;
	}

	public void setTrackingNumber(String trackingNumber) {
		this.trackingNumber = trackingNumber;
	}

	public void setShippingMethod(String shippingMethod) {
		this.shippingMethod = shippingMethod;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Unset text fields are left out; items is always present.
	 */
	public String toJson() {
		JSONObject json = new JSONObject();
		if (orderAddressId != null) {
			json.put("order_address_id", id(orderAddressId));
		}
		if (trackingNumber != null) {
			json.put("tracking_number", trackingNumber);
		}
		if (shippingMethod != null) {
			json.put("shipping_method", shippingMethod);
		}
		if (comments != null) {
			json.put("comments", comments);
		}
		JSONArray array = new JSONArray();
		// An empty item list still gives "items": [].
		for (Item item : items) {
			JSONObject line = new JSONObject();
			line.put("order_product_id", id(item.getOrderProductId()));
			line.put("quantity", item.getQuantity());
			array.put(line);
		}
		json.put("items", array);
		return json.toString();
	}

	private Object id(String value) {
		// Example: " 42 " gives the number 42 and "A-7" stays the text "A-7". The value must not
		// be null, and a digit string too long for a long makes Long.valueOf throw
		// NumberFormatException.
		String v = value.trim();
		return StringUtils.isNumeric(v) ? (Object) Long.valueOf(v) : v;
	}
}
