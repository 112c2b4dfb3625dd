/*
 * Keeps the store connection and order-query settings: store hash, access token, page size, status
 * filter, page number and a fulfil flag. New instances start with 50 orders per page, status id 11
 * and page 1 until setters replace them. The has methods let callers check for usable credentials
 * before relying on them, and toString prints every setting except the access token.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

/**
 * Settings for Big Commerce mapping.
 */
public class MappingBigCommerceVO {

    private String storeHash;

    /** Access token for the store. */
    private String accessToken;

    /** Max orders per page. */
    private Integer ordersLimit = 50;

    /** Order status id to filter by. */
    private Integer orderStatusId = 11;

    /**
     * No method here advances the page, so callers move through pages only by calling setPage.
     */
    private Integer page = 1;

    private boolean fulfillOrder;

    public String getStoreHash() {
        return storeHash;
    }

    public void setStoreHash(String storeHash) {
        this.storeHash = storeHash;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getOrdersLimit() {
        return ordersLimit;
    }

    public void setOrdersLimit(Integer ordersLimit) {
        this.ordersLimit = ordersLimit;
    }

    public Integer getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(Integer orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    /**
     * Returns false for null, an empty string or whitespace only such as "  "; hasStoreHash below
     * applies the same rule to the store hash.
     */
    public boolean hasAccessToken() {
        return accessToken != null && !accessToken.isBlank();
    }

    public boolean hasStoreHash() {
        return storeHash != null && !storeHash.isBlank();
    }

    public boolean isFulfillOrder() {
        return fulfillOrder;
    }

    public void setFulfillOrder(boolean fulfillOrder) {
        this.fulfillOrder = fulfillOrder;
    }

    @Override
    public String toString() {
        return "MappingBigCommerceVO{" +
                "storeHash='" + storeHash + '\'' +
                ", ordersLimit=" + ordersLimit +
                ", orderStatusId=" + orderStatusId +
                ", page=" + page +
                ", fulfillOrder=" + fulfillOrder +
                '}';
    }
}
