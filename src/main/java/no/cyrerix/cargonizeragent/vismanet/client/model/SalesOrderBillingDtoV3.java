package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * The billing contact and address of a sales order.
 */
public class SalesOrderBillingDtoV3 {

    private SalesOrderContactDtoV3 contact;
    private SalesOrderAddressDtoV3 address;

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
}
