/*
 * Wraps one decoded order product map, taking out its id as text and its quantity as an int, for
 * building shipment items.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.Map;

/**
 * One product line of a BigCommerce order: its id (the shipment's order_product_id), quantity and
 * the raw product map.
 */
public class BigCommerceOrderProduct {
	private final String id;
	private final int quantity;
	private final Map<String, Object> raw;

	public BigCommerceOrderProduct(String id, int quantity, Map<String, Object> raw) {
		this.id = id;
		this.quantity = quantity;
		this.raw = raw;
	}

	/**
	 * Builds a product line from a decoded order product map. A missing or non-numeric quantity
	 * reads as 0.
	 */
	public static BigCommerceOrderProduct from(Map<String, Object> product) {
		Object id = product.get("id");
		Object qty = product.get("quantity");
		// Any Number counts, so a decoded 2 or 2.0 both give 2, since intValue drops the fraction;
		// a quantity sent as the text "2" is not a Number and reads as 0.
		return new BigCommerceOrderProduct(id == null ? null : String.valueOf(id),
				qty instanceof Number ? ((Number) qty).intValue() : 0, product);
	}

	public String getId() {
		return id;
	}
	public int getQuantity() {
		return quantity;
	}
	public Map<String, Object> getRaw() {
		return raw;
	}
}
