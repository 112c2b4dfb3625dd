package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * One inventory item with its packaging and intrastat data.
 */
public class InventoryDtoV3 {

    private String id;
    private String inventoryNumber;
    private String description;
    private PackagingDtoV1 packaging;
    private IntrastatDtoV1 intrastat;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInventoryNumber() {
        return inventoryNumber;
    }

    public void setInventoryNumber(String inventoryNumber) {
        this.inventoryNumber = inventoryNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PackagingDtoV1 getPackaging() {
        return packaging;
    }

    public void setPackaging(PackagingDtoV1 packaging) {
        this.packaging = packaging;
    }

    public IntrastatDtoV1 getIntrastat() {
        return intrastat;
    }

    public void setIntrastat(IntrastatDtoV1 intrastat) {
        this.intrastat = intrastat;
    }
}
