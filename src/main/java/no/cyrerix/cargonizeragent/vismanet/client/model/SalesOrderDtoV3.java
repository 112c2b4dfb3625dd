package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.util.List;

/**
 * One Visma.net sales order with its customer, shipping, billing, freight, shipments and lines.
 */
public class SalesOrderDtoV3 {

    private String orderId;
    private String orderType;
    private String currency;
    private SalesOrderCustomerDtoV3 customer;
    private SalesOrderShippingDtoV3 shipping;
    private SalesOrderBillingDtoV3 billing;
    private SalesOrderFreightDtoV3 freight;
    private List<SalesOrderShipmentDtoV3> shipment;
    private List<SalesOrderLineDtoV3> lines;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public SalesOrderCustomerDtoV3 getCustomer() {
        return customer;
    }

    public void setCustomer(SalesOrderCustomerDtoV3 customer) {
        this.customer = customer;
    }

    public SalesOrderShippingDtoV3 getShipping() {
        return shipping;
    }

    public void setShipping(SalesOrderShippingDtoV3 shipping) {
        this.shipping = shipping;
    }

    public SalesOrderBillingDtoV3 getBilling() {
        return billing;
    }

    public void setBilling(SalesOrderBillingDtoV3 billing) {
        this.billing = billing;
    }

    public SalesOrderFreightDtoV3 getFreight() {
        return freight;
    }

    public void setFreight(SalesOrderFreightDtoV3 freight) {
        this.freight = freight;
    }

    public List<SalesOrderShipmentDtoV3> getShipment() {
        return shipment;
    }

    public void setShipment(List<SalesOrderShipmentDtoV3> shipment) {
        this.shipment = shipment;
    }

    public List<SalesOrderLineDtoV3> getLines() {
        return lines;
    }

    public void setLines(List<SalesOrderLineDtoV3> lines) {
        this.lines = lines;
    }
}
