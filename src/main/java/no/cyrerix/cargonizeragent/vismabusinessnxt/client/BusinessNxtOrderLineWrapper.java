/*
 * Wraps an order's lines in one items list that starts empty and mutable.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

import java.util.ArrayList;
import java.util.List;

public class BusinessNxtOrderLineWrapper {

    private List<BusinessNxtOrderLineDto> items = new ArrayList<BusinessNxtOrderLineDto>();

    public List<BusinessNxtOrderLineDto> getItems() {
        return items;
    }

    /**
     * Keeps the given list as is, null included.
     */
    public void setItems(List<BusinessNxtOrderLineDto> items) {
        this.items = items;
    }

}
