/*
 * Holds one BigCommerce order as assembled by BigCommerceConnect.getOrderDetails: a parsed
 * summary, the raw order map, and the parsed shipping addresses and products, with a shortcut to
 * the first address.
 */
package no.cyrerix.cargonizeragent.bigcommerce.client;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BigCommerceOrderDetails {
    private final BigCommerceOrderSummary order;
    private final Map<String, Object> rawOrder;
    private final List<BigCommerceOrderAddress> shippingAddresses;
    private final List<BigCommerceOrderProduct> orderProducts;

    public BigCommerceOrderDetails(BigCommerceOrderSummary order,
            Map<String, Object> rawOrder,
            List<BigCommerceOrderAddress> shippingAddresses,
            List<BigCommerceOrderProduct> orderProducts) {
        this.order = order;
        this.rawOrder = rawOrder;
        // Null lists become empty lists, so these getters never return null. Non-null lists are
        // stored as passed, without copying.
        this.shippingAddresses = shippingAddresses == null ? Collections.<BigCommerceOrderAddress>emptyList() : shippingAddresses;
        this.orderProducts = orderProducts == null ? Collections.<BigCommerceOrderProduct>emptyList() : orderProducts;
    }

    /**
     * @return the order
     */
    public BigCommerceOrderSummary getOrder() {
        return order;
    }

    /**
     * @return the rawOrder
     */
    public Map<String, Object> getRawOrder() {
        return rawOrder;
    }

    /**
     * @return the shippingAddresses
     */
    public List<BigCommerceOrderAddress> getShippingAddresses() {
        return shippingAddresses;
    }

    /**
     * @return the orderProducts
     */
    public List<BigCommerceOrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public BigCommerceOrderAddress getPrimaryShippingAddress() {
        // Returns the first address, or null when the order has none.
        return shippingAddresses.isEmpty() ? null : shippingAddresses.get(0);
    }

}
