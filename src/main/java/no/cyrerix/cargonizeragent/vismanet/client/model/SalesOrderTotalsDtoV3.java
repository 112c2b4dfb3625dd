/*
 * Holds the money totals of one sales order as nullable Doubles. Jackson maps each field to a JSON
 * property of the same name, and every figure has a separate ...InBaseCurrency counterpart. The
 * getters and setters read and write the fields directly, with no checks, rounding or conversion.
 * toString lists every field, one per line in declaration order, for logging. All fields start
 * null, so a property missing from incoming JSON stays null rather than becoming zero.
 */
package no.cyrerix.cargonizeragent.vismanet.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SalesOrderTotalsDtoV3 {
  /**
   * Every field here is a boxed Double that may be null, so a caller that unboxes a getter result
   * into a primitive double gets a NullPointerException whenever the JSON lacked that key.
   */
  @JsonProperty("orderTotal")
  private Double orderTotal = null;

  /**
   * Stored independently of orderTotal: nothing in this class derives one from the other, so each
   * holds exactly what was deserialized or set.
   */
  @JsonProperty("orderTotalInBaseCurrency")
  private Double orderTotalInBaseCurrency = null;

  /**
   * No relation between taxableTotal, taxExemptTotal and taxTotal is enforced here; each value is
   * kept as received even if they do not add up.
   */
  @JsonProperty("taxableTotal")
  private Double taxableTotal = null;

  @JsonProperty("taxableTotalInBaseCurrency")
  private Double taxableTotalInBaseCurrency = null;

  @JsonProperty("taxExemptTotal")
  private Double taxExemptTotal = null;

  @JsonProperty("taxExemptTotalInBaseCurrency")
  private Double taxExemptTotalInBaseCurrency = null;

  @JsonProperty("taxTotal")
  private Double taxTotal = null;

  @JsonProperty("taxTotalInBaseCurrency")
  private Double taxTotalInBaseCurrency = null;

  /**
   * The sign of the discount is not checked or normalised, so it keeps whatever sign the source
   * sent.
   */
  @JsonProperty("discountTotal")
  private Double discountTotal = null;

  @JsonProperty("discountTotalInBaseCurrency")
  private Double discountTotalInBaseCurrency = null;

  @JsonProperty("costTotal")
  private Double costTotal = null;

  @JsonProperty("costTotalInBaseCurrency")
  private Double costTotalInBaseCurrency = null;

  /**
   * freightCost and freightTotal are two distinct properties with their own base-currency pairs;
   * neither is computed from the other.
   */
  @JsonProperty("freightCost")
  private Double freightCost = null;

  @JsonProperty("freightCostInBaseCurrency")
  private Double freightCostInBaseCurrency = null;

  @JsonProperty("freightTotal")
  private Double freightTotal = null;

  @JsonProperty("freightTotalInBaseCurrency")
  private Double freightTotalInBaseCurrency = null;

  /**
   * The unbilled and unshipped amounts are plain stored values like the rest and are not
   * recalculated from the other totals.
   */
  @JsonProperty("unbilledAmount")
  private Double unbilledAmount = null;

  @JsonProperty("unbilledAmountInBaseCurrency")
  private Double unbilledAmountInBaseCurrency = null;

  @JsonProperty("unshippedAmount")
  private Double unshippedAmount = null;

  @JsonProperty("unshippedAmountInBaseCurrency")
  private Double unshippedAmountInBaseCurrency = null;

  /**
   * Returns the stored reference as is, which is null when the property was absent.
   */
  public Double getOrderTotal() {
    return orderTotal;
  }

  /**
   * Accepts null, which clears the value; toString then prints it as the word null.
   */
  public void setOrderTotal(Double orderTotal) {
    this.orderTotal = orderTotal;
  }

  public Double getOrderTotalInBaseCurrency() {
    return orderTotalInBaseCurrency;
  }

  public void setOrderTotalInBaseCurrency(Double orderTotalInBaseCurrency) {
    this.orderTotalInBaseCurrency = orderTotalInBaseCurrency;
  }

  public Double getTaxableTotal() {
    return taxableTotal;
  }

  public void setTaxableTotal(Double taxableTotal) {
    this.taxableTotal = taxableTotal;
  }

  public Double getTaxableTotalInBaseCurrency() {
    return taxableTotalInBaseCurrency;
  }

  public void setTaxableTotalInBaseCurrency(Double taxableTotalInBaseCurrency) {
    this.taxableTotalInBaseCurrency = taxableTotalInBaseCurrency;
  }

  public Double getTaxExemptTotal() {
    return taxExemptTotal;
  }

  public void setTaxExemptTotal(Double taxExemptTotal) {
    this.taxExemptTotal = taxExemptTotal;
  }

  public Double getTaxExemptTotalInBaseCurrency() {
    return taxExemptTotalInBaseCurrency;
  }

  public void setTaxExemptTotalInBaseCurrency(Double taxExemptTotalInBaseCurrency) {
    this.taxExemptTotalInBaseCurrency = taxExemptTotalInBaseCurrency;
  }

  public Double getTaxTotal() {
    return taxTotal;
  }

  public void setTaxTotal(Double taxTotal) {
    this.taxTotal = taxTotal;
  }

  public Double getTaxTotalInBaseCurrency() {
    return taxTotalInBaseCurrency;
  }

  public void setTaxTotalInBaseCurrency(Double taxTotalInBaseCurrency) {
    this.taxTotalInBaseCurrency = taxTotalInBaseCurrency;
  }

  public Double getDiscountTotal() {
    return discountTotal;
  }

  public void setDiscountTotal(Double discountTotal) {
    this.discountTotal = discountTotal;
  }

  public Double getDiscountTotalInBaseCurrency() {
    return discountTotalInBaseCurrency;
  }

  public void setDiscountTotalInBaseCurrency(Double discountTotalInBaseCurrency) {
    this.discountTotalInBaseCurrency = discountTotalInBaseCurrency;
  }

  public Double getCostTotal() {
    return costTotal;
  }

  public void setCostTotal(Double costTotal) {
    this.costTotal = costTotal;
  }

  public Double getCostTotalInBaseCurrency() {
    return costTotalInBaseCurrency;
  }

  public void setCostTotalInBaseCurrency(Double costTotalInBaseCurrency) {
    this.costTotalInBaseCurrency = costTotalInBaseCurrency;
  }

  public Double getFreightCost() {
    return freightCost;
  }

  public void setFreightCost(Double freightCost) {
    this.freightCost = freightCost;
  }

  public Double getFreightCostInBaseCurrency() {
    return freightCostInBaseCurrency;
  }

  public void setFreightCostInBaseCurrency(Double freightCostInBaseCurrency) {
    this.freightCostInBaseCurrency = freightCostInBaseCurrency;
  }

  public Double getFreightTotal() {
    return freightTotal;
  }

  public void setFreightTotal(Double freightTotal) {
    this.freightTotal = freightTotal;
  }

  public Double getFreightTotalInBaseCurrency() {
    return freightTotalInBaseCurrency;
  }

  public void setFreightTotalInBaseCurrency(Double freightTotalInBaseCurrency) {
    this.freightTotalInBaseCurrency = freightTotalInBaseCurrency;
  }

  public Double getUnbilledAmount() {
    return unbilledAmount;
  }

  public void setUnbilledAmount(Double unbilledAmount) {
    this.unbilledAmount = unbilledAmount;
  }

  public Double getUnbilledAmountInBaseCurrency() {
    return unbilledAmountInBaseCurrency;
  }

  public void setUnbilledAmountInBaseCurrency(Double unbilledAmountInBaseCurrency) {
    this.unbilledAmountInBaseCurrency = unbilledAmountInBaseCurrency;
  }

  public Double getUnshippedAmount() {
    return unshippedAmount;
  }

  public void setUnshippedAmount(Double unshippedAmount) {
    this.unshippedAmount = unshippedAmount;
  }

  public Double getUnshippedAmountInBaseCurrency() {
    return unshippedAmountInBaseCurrency;
  }

  public void setUnshippedAmountInBaseCurrency(Double unshippedAmountInBaseCurrency) {
    this.unshippedAmountInBaseCurrency = unshippedAmountInBaseCurrency;
  }

  /**
   * Produces one line per field, in the order the fields are declared, so adding a field means
   * adding a matching append line here as well.
   */
  @Override
  public String toString()  {
    // A single builder collects the whole text, so no intermediate strings are made per field.
    StringBuilder sb = new StringBuilder();
    sb.append("class SalesOrderTotalsDtoV3 {\n");

    // Each value passes through toIndentedString, so a null total shows as "orderTotal: null"
    // rather than throwing.
    sb.append("    orderTotal: ").append(toIndentedString(orderTotal)).append("\n");
    sb.append("    orderTotalInBaseCurrency: ").append(toIndentedString(orderTotalInBaseCurrency)).append("\n");
    sb.append("    taxableTotal: ").append(toIndentedString(taxableTotal)).append("\n");
    sb.append("    taxableTotalInBaseCurrency: ").append(toIndentedString(taxableTotalInBaseCurrency)).append("\n");
    sb.append("    taxExemptTotal: ").append(toIndentedString(taxExemptTotal)).append("\n");
    sb.append("    taxExemptTotalInBaseCurrency: ").append(toIndentedString(taxExemptTotalInBaseCurrency)).append("\n");
    sb.append("    taxTotal: ").append(toIndentedString(taxTotal)).append("\n");
    sb.append("    taxTotalInBaseCurrency: ").append(toIndentedString(taxTotalInBaseCurrency)).append("\n");
    sb.append("    discountTotal: ").append(toIndentedString(discountTotal)).append("\n");
    sb.append("    discountTotalInBaseCurrency: ").append(toIndentedString(discountTotalInBaseCurrency)).append("\n");
    sb.append("    costTotal: ").append(toIndentedString(costTotal)).append("\n");
    sb.append("    costTotalInBaseCurrency: ").append(toIndentedString(costTotalInBaseCurrency)).append("\n");
    sb.append("    freightCost: ").append(toIndentedString(freightCost)).append("\n");
    sb.append("    freightCostInBaseCurrency: ").append(toIndentedString(freightCostInBaseCurrency)).append("\n");
    sb.append("    freightTotal: ").append(toIndentedString(freightTotal)).append("\n");
    sb.append("    freightTotalInBaseCurrency: ").append(toIndentedString(freightTotalInBaseCurrency)).append("\n");
    sb.append("    unbilledAmount: ").append(toIndentedString(unbilledAmount)).append("\n");
    sb.append("    unbilledAmountInBaseCurrency: ").append(toIndentedString(unbilledAmountInBaseCurrency)).append("\n");
    sb.append("    unshippedAmount: ").append(toIndentedString(unshippedAmount)).append("\n");
    sb.append("    unshippedAmountInBaseCurrency: ").append(toIndentedString(unshippedAmountInBaseCurrency)).append("\n");
    // The closing brace has no trailing newline, so the result can be embedded in an enclosing
    // object's output.
    sb.append("}");
    return sb.toString();
  }

  /**
   * Makes a value safe to embed in the multi-line toString output: null becomes the text null, and
   * a multi-line value has each following line indented by four spaces.
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // For the Double fields used here the text has no line breaks, so 12.5 comes back unchanged as
    // "12.5". Only a multi-line value would gain the four-space indent after each break.
    return o.toString().replace("\n", "\n    ");
  }
}
