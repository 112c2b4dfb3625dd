/*
 * Models one line of an order: product, text, quantity, unit prices, markup and discount
 * percentages, totals with and without VAT, its parent order and an optional subscription period.
 * It is a mutable bean that Gson maps to and from JSON through the @SerializedName keys. Every
 * field starts as null. Most fields have a fluent method that assigns the value and returns this,
 * plus a plain getter and setter. The url and the two amount fields have only getters, so within
 * this class they get values only through field-level deserialization. equals, hashCode and
 * toString all cover the same sixteen fields.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

public class OrderLine {
  @SerializedName("id")
  private Long id = null;

  /**
   * Only getUrl reads this field, and no method in this class assigns it, so it stays null unless
   * deserialization fills it.
   */
  @SerializedName("url")
  private String url = null;

  @SerializedName("product")
  private Product product = null;

  @SerializedName("description")
  private String description = null;

  /**
   * A BigDecimal keeps fractional quantities such as 2.5 exact, but its equals counts scale, so a
   * count of 2.5 and one of 2.50 make two otherwise identical lines unequal.
   */
  @SerializedName("count")
  private BigDecimal count = null;

  @SerializedName("unitCostCurrency")
  private BigDecimal unitCostCurrency = null;

  @SerializedName("unitPriceExcludingVatCurrency")
  private BigDecimal unitPriceExcludingVatCurrency = null;

  /**
   * A percentage by the getter's own text, so 15 here stands for 15 percent rather than a factor
   * of 0.15; the same holds for discount.
   */
  @SerializedName("markup")
  private BigDecimal markup = null;

  @SerializedName("discount")
  private BigDecimal discount = null;

  /**
   * Like url, both amount fields have getters only. Nothing in this class derives them from count,
   * unit price, markup or discount, so they hold whatever the JSON carried, or null on a locally
   * built line.
   */
  @SerializedName("amountExcludingVatCurrency")
  private BigDecimal amountExcludingVatCurrency = null;

  @SerializedName("amountIncludingVatCurrency")
  private BigDecimal amountIncludingVatCurrency = null;

  /**
   * Holds a whole TripletexOrder object rather than an id. Serializing, comparing, hashing or
   * printing a line therefore also processes that order's own fields.
   */
  @SerializedName("order")
  private TripletexOrder order = null;

  @SerializedName("unitPriceIncludingVatCurrency")
  private BigDecimal unitPriceIncludingVatCurrency = null;

  /**
   * A boxed Boolean has three states: true, false, and null when the JSON gave no value.
   */
  @SerializedName("isSubscription")
  private Boolean isSubscription = null;

  /**
   * The start and end of the period are kept as raw strings. Nothing here parses them or checks
   * that the end comes after the start.
   */
  @SerializedName("subscriptionPeriodStart")
  private String subscriptionPeriodStart = null;

  @SerializedName("subscriptionPeriodEnd")
  private String subscriptionPeriodEnd = null;

  /**
   * Fluent setter: it assigns the id and returns this, so a call such as new
   * OrderLine().id(5L).count(BigDecimal.ONE) builds a line in one expression.
   */
  public OrderLine id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * Get id
   * @return id
  **/
  @ApiModelProperty("")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }


   /**
   * Get url
   * @return url
  **/
  @ApiModelProperty("")
  public String getUrl() {
    return url;
  }

  /**
   * Stores the given Product reference as is. A later change to that Product object shows up in
   * this line's equals, hashCode and toString.
   */
  public OrderLine product(Product product) {
    this.product = product;
    return this;
  }

   /**
   * Get product
   * @return product
  **/
  @ApiModelProperty("")
  public Product getProduct() {
    return product;
  }

  public void setProduct(Product product) {
    this.product = product;
  }

  public OrderLine description(String description) {
    this.description = description;
    return this;
  }

   /**
   * Get description
   * @return description
  **/
  @ApiModelProperty("")
  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public OrderLine count(BigDecimal count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  @ApiModelProperty("")
  public BigDecimal getCount() {
    return count;
  }

  public void setCount(BigDecimal count) {
    this.count = count;
  }

  public OrderLine unitCostCurrency(BigDecimal unitCostCurrency) {
    this.unitCostCurrency = unitCostCurrency;
    return this;
  }

   /**
   * Unit price purchase (cost) excluding VAT in the order&#39;s currency
   * @return unitCostCurrency
  **/
  @ApiModelProperty("Unit price purchase (cost) excluding VAT in the order's currency")
  public BigDecimal getUnitCostCurrency() {
    return unitCostCurrency;
  }

  public void setUnitCostCurrency(BigDecimal unitCostCurrency) {
    this.unitCostCurrency = unitCostCurrency;
  }

  public OrderLine unitPriceExcludingVatCurrency(BigDecimal unitPriceExcludingVatCurrency) {
    this.unitPriceExcludingVatCurrency = unitPriceExcludingVatCurrency;
    return this;
  }

   /**
   * Unit price of purchase excluding VAT in the order&#39;s currency
   * @return unitPriceExcludingVatCurrency
  **/
  @ApiModelProperty("Unit price of purchase excluding VAT in the order's currency")
  public BigDecimal getUnitPriceExcludingVatCurrency() {
    return unitPriceExcludingVatCurrency;
  }

  public void setUnitPriceExcludingVatCurrency(BigDecimal unitPriceExcludingVatCurrency) {
    this.unitPriceExcludingVatCurrency = unitPriceExcludingVatCurrency;
  }

  public OrderLine markup(BigDecimal markup) {
    this.markup = markup;
    return this;
  }

   /**
   * Markup given as a percentage (%)
   * @return markup
  **/
  @ApiModelProperty("Markup given as a percentage (%)")
  public BigDecimal getMarkup() {
    return markup;
  }

  public void setMarkup(BigDecimal markup) {
    this.markup = markup;
  }

  public OrderLine discount(BigDecimal discount) {
    this.discount = discount;
    return this;
  }

   /**
   * Discount given as a percentage (%)
   * @return discount
  **/
  @ApiModelProperty("Discount given as a percentage (%)")
  public BigDecimal getDiscount() {
    return discount;
  }

  public void setDiscount(BigDecimal discount) {
    this.discount = discount;
  }


   /**
   * Total amount on order line excluding VAT in the order&#39;s currency
   * @return amountExcludingVatCurrency
  **/
  @ApiModelProperty("Total amount on order line excluding VAT in the order's currency")
  public BigDecimal getAmountExcludingVatCurrency() {
    return amountExcludingVatCurrency;
  }


   /**
   * Total amount on order line including VAT in the order&#39;s currency
   * @return amountIncludingVatCurrency
  **/
  @ApiModelProperty("Total amount on order line including VAT in the order's currency")
  public BigDecimal getAmountIncludingVatCurrency() {
    return amountIncludingVatCurrency;
  }

  /**
   * Links the line back to its order. The getter's text says an order is required when a new line
   * is created through the API, but nothing in this class enforces it.
   */
  public OrderLine order(TripletexOrder order) {
    this.order = order;
    return this;
  }

   /**
   * The related Order for this OrderLine. This field is required when creating a new OrderLine in the API.
   * @return order
  **/
  @ApiModelProperty("The related Order for this OrderLine. This field is required when creating a new OrderLine in the API.")
  public TripletexOrder getOrder() {
    return order;
  }

  public void setOrder(TripletexOrder order) {
    this.order = order;
  }

  public OrderLine unitPriceIncludingVatCurrency(BigDecimal unitPriceIncludingVatCurrency) {
    this.unitPriceIncludingVatCurrency = unitPriceIncludingVatCurrency;
    return this;
  }

   /**
   * Unit price of purchase including VAT in the order&#39;s currency
   * @return unitPriceIncludingVatCurrency
  **/
  @ApiModelProperty("Unit price of purchase including VAT in the order's currency")
  public BigDecimal getUnitPriceIncludingVatCurrency() {
    return unitPriceIncludingVatCurrency;
  }

  public void setUnitPriceIncludingVatCurrency(BigDecimal unitPriceIncludingVatCurrency) {
    this.unitPriceIncludingVatCurrency = unitPriceIncludingVatCurrency;
  }

  public OrderLine isSubscription(Boolean isSubscription) {
    this.isSubscription = isSubscription;
    return this;
  }

   /**
   * Get isSubscription
   * @return isSubscription
  **/
  @ApiModelProperty("")
  public Boolean isIsSubscription() {
    // May return null. Using the result directly in a condition unboxes it and throws
    // NullPointerException when it is null, so callers should test against Boolean.TRUE.
    return isSubscription;
  }

  public void setIsSubscription(Boolean isSubscription) {
    this.isSubscription = isSubscription;
  }

  public OrderLine subscriptionPeriodStart(String subscriptionPeriodStart) {
    this.subscriptionPeriodStart = subscriptionPeriodStart;
    return this;
  }

   /**
   * Get subscriptionPeriodStart
   * @return subscriptionPeriodStart
  **/
  @ApiModelProperty("")
  public String getSubscriptionPeriodStart() {
    return subscriptionPeriodStart;
  }

  public void setSubscriptionPeriodStart(String subscriptionPeriodStart) {
    this.subscriptionPeriodStart = subscriptionPeriodStart;
  }

  public OrderLine subscriptionPeriodEnd(String subscriptionPeriodEnd) {
    this.subscriptionPeriodEnd = subscriptionPeriodEnd;
    return this;
  }

   /**
   * Get subscriptionPeriodEnd
   * @return subscriptionPeriodEnd
  **/
  @ApiModelProperty("")
  public String getSubscriptionPeriodEnd() {
    return subscriptionPeriodEnd;
  }

  public void setSubscriptionPeriodEnd(String subscriptionPeriodEnd) {
    this.subscriptionPeriodEnd = subscriptionPeriodEnd;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Checking getClass instead of using instanceof keeps equals symmetric, because a subclass
    // instance is never equal to an OrderLine.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OrderLine orderLine = (OrderLine) o;
    // All sixteen fields must match. The BigDecimal fields are compared with BigDecimal.equals, so
    // a unit price of 10.0 and one of 10.00 make the lines differ. The nested product and order
    // are compared with their own equals.
    return Objects.equals(this.id, orderLine.id) &&
        Objects.equals(this.url, orderLine.url) &&
        Objects.equals(this.product, orderLine.product) &&
        Objects.equals(this.description, orderLine.description) &&
        Objects.equals(this.count, orderLine.count) &&
        Objects.equals(this.unitCostCurrency, orderLine.unitCostCurrency) &&
        Objects.equals(this.unitPriceExcludingVatCurrency, orderLine.unitPriceExcludingVatCurrency) &&
        Objects.equals(this.markup, orderLine.markup) &&
        Objects.equals(this.discount, orderLine.discount) &&
        Objects.equals(this.amountExcludingVatCurrency, orderLine.amountExcludingVatCurrency) &&
        Objects.equals(this.amountIncludingVatCurrency, orderLine.amountIncludingVatCurrency) &&
        Objects.equals(this.order, orderLine.order) &&
        Objects.equals(this.unitPriceIncludingVatCurrency, orderLine.unitPriceIncludingVatCurrency) &&
        Objects.equals(this.isSubscription, orderLine.isSubscription) &&
        Objects.equals(this.subscriptionPeriodStart, orderLine.subscriptionPeriodStart) &&
        Objects.equals(this.subscriptionPeriodEnd, orderLine.subscriptionPeriodEnd);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields in the same set as equals, so equal lines give equal hash codes.
    // BigDecimal hash codes also depend on scale, which keeps this consistent with equals.
    return Objects.hash(id, url, product, description, count, unitCostCurrency, unitPriceExcludingVatCurrency, markup, discount, amountExcludingVatCurrency, amountIncludingVatCurrency, order, unitPriceIncludingVatCurrency, isSubscription, subscriptionPeriodStart, subscriptionPeriodEnd);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OrderLine {\n");
    
    // Each field goes on its own labelled line. Nested objects such as product and order print
    // their own multi-line text, which toIndentedString shifts one level right.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    product: ").append(toIndentedString(product)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    unitCostCurrency: ").append(toIndentedString(unitCostCurrency)).append("\n");
    sb.append("    unitPriceExcludingVatCurrency: ").append(toIndentedString(unitPriceExcludingVatCurrency)).append("\n");
    sb.append("    markup: ").append(toIndentedString(markup)).append("\n");
    sb.append("    discount: ").append(toIndentedString(discount)).append("\n");
    sb.append("    amountExcludingVatCurrency: ").append(toIndentedString(amountExcludingVatCurrency)).append("\n");
    sb.append("    amountIncludingVatCurrency: ").append(toIndentedString(amountIncludingVatCurrency)).append("\n");
    sb.append("    order: ").append(toIndentedString(order)).append("\n");
    sb.append("    unitPriceIncludingVatCurrency: ").append(toIndentedString(unitPriceIncludingVatCurrency)).append("\n");
    sb.append("    isSubscription: ").append(toIndentedString(isSubscription)).append("\n");
    sb.append("    subscriptionPeriodStart: ").append(toIndentedString(subscriptionPeriodStart)).append("\n");
    sb.append("    subscriptionPeriodEnd: ").append(toIndentedString(subscriptionPeriodEnd)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every line break, so a nested value printed as "class Product {\n
    // id: 1\n}" ends up with its inner lines indented one more level under the "product:" label.
    return o.toString().replace("\n", "\n    ");
  }

}
