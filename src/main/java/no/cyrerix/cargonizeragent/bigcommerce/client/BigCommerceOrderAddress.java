/*
 * Wraps one decoded BigCommerce shipping address map, keeping the map whole and its id as text, so
 * the id can later be sent as a shipment's order_address_id.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.Map;

/**
 * One shipping address of a BigCommerce order: its id (the shipment's order_address_id) and the
 * raw address map.
 */
public class BigCommerceOrderAddress {
	private final String id;
	private final Map<String, Object> raw;

	public BigCommerceOrderAddress(String id, Map<String, Object> raw) {
		this.id = id;
		this.raw = raw;
	}

	/**
	 * Builds an address from a decoded shipping address map; a missing id gives null.
	 */
	public static BigCommerceOrderAddress from(Map<String, Object> address) {
		Object id = address.get("id");
		// String.valueOf turns a numeric id such as 7 into "7"; the map itself is stored as given,
		// not copied.
		return new BigCommerceOrderAddress(id == null ? null : String.valueOf(id), address);
	}

	public String getId() {
		return id;
	}
	public Map<String, Object> getRaw() {
		return raw;
	}
}
