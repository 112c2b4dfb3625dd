package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * Where and how a sales order is shipped.
 */
public class SalesOrderShippingDtoV3 {

    private SalesOrderContactDtoV3 contact;
    private SalesOrderAddressDtoV3 address;
    private IdDescription shipVia;
    private IdDescription terms;

    public SalesOrderContactDtoV3 getContact() {
        return contact;
    }

    public void setContact(SalesOrderContactDtoV3 contact) {
        this.contact = contact;
    }

    public SalesOrderAddressDtoV3 getAddress() {
        return address;
    }

    public void setAddress(SalesOrderAddressDtoV3 address) {
        this.address = address;
    }

    public IdDescription getShipVia() {
        return shipVia;
    }

    public void setShipVia(IdDescription shipVia) {
        this.shipVia = shipVia;
    }

    public IdDescription getTerms() {
        return terms;
    }

    public void setTerms(IdDescription terms) {
        this.terms = terms;
    }

    /**
     * A code with its description, as for ship-via and shipping terms.
     */
    public static class IdDescription {
        private String id;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
