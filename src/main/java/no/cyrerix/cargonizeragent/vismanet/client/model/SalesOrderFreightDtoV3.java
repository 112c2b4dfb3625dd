package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.math.BigDecimal;

/**
 * Freight figures of a sales order.
 */
public class SalesOrderFreightDtoV3 {

    private BigDecimal volume;
    private BigDecimal weight;
    private BigDecimal amount;

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
