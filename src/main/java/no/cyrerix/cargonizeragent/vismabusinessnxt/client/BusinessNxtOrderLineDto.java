/*
 * A bean for one Business NXT order line and its joined product, bound by property name from the
 * GraphQL answer.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

/**
 * One order line with its product. Numbers are boxed, so null means not supplied rather than 0.
 */
public class BusinessNxtOrderLineDto {

    private Double quantity;
    /**
     * The underscored names and accessors mirror the GraphQL fields gross_weight, net_weight and
     * joinup_Product, so renaming them breaks name-based binding.
     */
    private Double gross_weight;
    private Double net_weight;
    /**
     * The line's currency text as delivered, separate from the order's currencyNo.
     */
    private String currency;
    /**
     * amount is a Double, so sums over lines can carry binary rounding.
     */
    private Double amount;
    private BusinessNxtProductDto joinup_Product;

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(Double gross_weight) {
        this.gross_weight = gross_weight;
    }

    public Double getNet_weight() {
        return net_weight;
    }

    public void setNet_weight(Double net_weight) {
        this.net_weight = net_weight;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public BusinessNxtProductDto getJoinup_Product() {
        return joinup_Product;
    }

    public void setJoinup_Product(BusinessNxtProductDto joinup_Product) {
        this.joinup_Product = joinup_Product;
    }
}
