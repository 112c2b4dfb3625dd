/*
 * Holds a Wix API key, a site id and a fulfilment flag as plain mutable fields, printed through a
 * reflective multi-line toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MappingVixVO {

    private String wixAPIKey;
    private String wixSiteId;
    /**
     * Stays false until setFulfillOrder is called.
     */
    private boolean fulfillOrder;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getWixAPIKey() {
        return wixAPIKey;
    }

    public void setWixAPIKey(String wixAPIKey) {
        this.wixAPIKey = wixAPIKey;
    }

    public String getWixSiteId() {
        return wixSiteId;
    }

    public void setWixSiteId(String wixSiteId) {
        this.wixSiteId = wixSiteId;
    }

    public boolean isFulfillOrder() {
        return fulfillOrder;
    }

    public void setFulfillOrder(boolean fulfillOrder) {
        this.fulfillOrder = fulfillOrder;
    }
}
