package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.math.BigDecimal;

/**
 * One shipment (or other document) registered against a sales order.
 */
public class SalesOrderShipmentDtoV3 {

    private String type;
    private String id;
    private String date;
    private BigDecimal quantity;
    private BigDecimal weight;
    private BigDecimal volume;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }
}
