package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * Reference from a sales order line to an inventory item.
 */
public class InventoryRefDtoV3 {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
