/*
 * Mutable holder for one sales order line: identifiers and sort position, line type and operation
 * strings, an optional inventory reference, a unit of measure, and quantities and money amounts as
 * exact BigDecimal values. The fields are stored as given, and nothing here recomputes one amount
 * from another. getInventoryLookupValue derives a normalized inventory id from the nested
 * reference, and toString renders the whole line on one line for logging. There is no equals or
 * hashCode, so two lines with the same values compare by identity only.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

public class SalesOrderLineDtoV3 {

    private Integer lineId;
    private Integer sortOrder;
    private String lineType;
    private String operation;
    /**
     * May be null for lines that carry no inventory reference, which getInventoryLookupValue
     * guards against before reading the id.
     */
    private InventoryRefDtoV3 inventory;
    private String unitOfMeasure;
    /**
     * BigDecimal keeps exact decimal values with no rounding, and nothing in this class relates
     * quantity to baseOrderQuantity or checks either for sign or zero.
     */
    private BigDecimal quantity;
    private BigDecimal baseOrderQuantity;
    /**
     * unitPrice, discountedUnitPrice, extendedPrice, lineTotalBeforeDiscount and discountAmount
     * are independent fields, so a caller wanting consistent totals must compute or verify them
     * outside this class.
     */
    private BigDecimal unitCost;
    private BigDecimal unitPrice;
    private BigDecimal discountedUnitPrice;
    private BigDecimal amountNotInvoiced;
    private BigDecimal extendedPrice;
    private BigDecimal lineTotalBeforeDiscount;
    private BigDecimal discountAmount;

    public Integer getLineId() {
        return lineId;
    }

    public void setLineId(Integer lineId) {
        this.lineId = lineId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public InventoryRefDtoV3 getInventory() {
        return inventory;
    }

    public void setInventory(InventoryRefDtoV3 inventory) {
        this.inventory = inventory;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public void setUnitOfMeasure(String unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    public BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getBaseOrderQuantity() {
        return baseOrderQuantity;
    }

    public void setBaseOrderQuantity(BigDecimal baseOrderQuantity) {
        this.baseOrderQuantity = baseOrderQuantity;
    }

    public BigDecimal getUnitCost() {
        return unitCost;
    }

    public void setUnitCost(BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getDiscountedUnitPrice() {
        return discountedUnitPrice;
    }

    public void setDiscountedUnitPrice(BigDecimal discountedUnitPrice) {
        this.discountedUnitPrice = discountedUnitPrice;
    }

    public BigDecimal getAmountNotInvoiced() {
        return amountNotInvoiced;
    }

    public void setAmountNotInvoiced(BigDecimal amountNotInvoiced) {
        this.amountNotInvoiced = amountNotInvoiced;
    }

    public BigDecimal getExtendedPrice() {
        return extendedPrice;
    }

    public void setExtendedPrice(BigDecimal extendedPrice) {
        this.extendedPrice = extendedPrice;
    }

    public BigDecimal getLineTotalBeforeDiscount() {
        return lineTotalBeforeDiscount;
    }

    public void setLineTotalBeforeDiscount(BigDecimal lineTotalBeforeDiscount) {
        this.lineTotalBeforeDiscount = lineTotalBeforeDiscount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * Gives callers either null or a non-empty, trimmed inventory id. A null inventory, a null id,
     * "" and "   " all yield null, while " 1001 " yields "1001".
     */
    public String getInventoryLookupValue() {
        // isNotBlank rejects null, empty and whitespace-only ids, so the trim below can never
        // produce an empty string.
        if (inventory != null && StringUtils.isNotBlank(inventory.getId())) {
            return inventory.getId().trim();
        }

        return null;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null lineType prints as 'null', while
        // numeric fields print bare and inventory uses its own toString.
        return "SalesOrderLineDtoV3{" +
                "lineId=" + lineId +
                ", sortOrder=" + sortOrder +
                ", lineType='" + lineType + '\'' +
                ", operation='" + operation + '\'' +
                ", inventory=" + inventory +
                ", unitOfMeasure='" + unitOfMeasure + '\'' +
                ", quantity=" + quantity +
                ", baseOrderQuantity=" + baseOrderQuantity +
                ", unitCost=" + unitCost +
                ", unitPrice=" + unitPrice +
                ", discountedUnitPrice=" + discountedUnitPrice +
                ", amountNotInvoiced=" + amountNotInvoiced +
                ", extendedPrice=" + extendedPrice +
                ", lineTotalBeforeDiscount=" + lineTotalBeforeDiscount +
                ", discountAmount=" + discountAmount +
                '}';
    }
}
