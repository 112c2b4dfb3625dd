package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * The customer part of a sales order: reference number, the customer's own order number, id and name.
 */
public class SalesOrderCustomerDtoV3 {

    private String refNo;
    private String order;
    private String id;
    private String name;

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
