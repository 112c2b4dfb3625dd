/*
 * Wraps a list of InventoryDtoV3 items. The list starts empty rather than null, but setValue can
 * replace it with null.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.util.ArrayList;
import java.util.List;

public class InventoryDtoPagedResultV3 {
    private List<InventoryDtoV3> value = new ArrayList<>();

    public List<InventoryDtoV3> getValue() {
        return value;
    }

    public void setValue(List<InventoryDtoV3> value) {
        this.value = value;
    }
}
