/*
 * Holds one page of orders from a list query plus its paging data, as a mutable bean that Gson
 * fills by matching each field to the JSON key in its @SerializedName annotation. Every field
 * starts as null, so a key missing from the JSON leaves its field null and callers must check the
 * Integer values before unboxing them. Each fluent method assigns one field and returns this for
 * chaining. equals, hashCode and toString all use the same five fields.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListResponseOrder {
  @SerializedName("fullResultSize")
  private Integer fullResultSize = null;

  @SerializedName("from")
  private Integer from = null;

  @SerializedName("count")
  private Integer count = null;

  @SerializedName("versionDigest")
  private String versionDigest = null;

  @SerializedName("values")
  private List<TripletexOrder> values = null;

  public ListResponseOrder fullResultSize(Integer fullResultSize) {
    this.fullResultSize = fullResultSize;
    return this;
  }

   /**
   * [DEPRECATED] Indicates whether there are more values available. Note: The value is not exact
   * @return fullResultSize
  **/
  @ApiModelProperty("[DEPRECATED] Indicates whether there are more values available. Note: The value is not exact")
  public Integer getFullResultSize() {
    return fullResultSize;
  }

  public void setFullResultSize(Integer fullResultSize) {
    this.fullResultSize = fullResultSize;
  }

  public ListResponseOrder from(Integer from) {
    this.from = from;
    return this;
  }

   /**
   * Get from
   * @return from
  **/
  @ApiModelProperty("")
  public Integer getFrom() {
    return from;
  }

  public void setFrom(Integer from) {
    this.from = from;
  }

  public ListResponseOrder count(Integer count) {
    this.count = count;
    return this;
  }

   /**
   * Get count
   * @return count
  **/
  @ApiModelProperty("")
  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  public ListResponseOrder versionDigest(String versionDigest) {
    this.versionDigest = versionDigest;
    return this;
  }

   /**
   * Used to know if the paginated list has changed.
   * @return versionDigest
  **/
  @ApiModelProperty("Used to know if the paginated list has changed.")
  public String getVersionDigest() {
    return versionDigest;
  }

  public void setVersionDigest(String versionDigest) {
    this.versionDigest = versionDigest;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show through
   * getValues and affect equals and hashCode.
   */
  public ListResponseOrder values(List<TripletexOrder> values) {
    this.values = values;
    return this;
  }

  public ListResponseOrder addValuesItem(TripletexOrder valuesItem) {
    // Creates the list on first use so that adding to a freshly built object works while values is
    // still null. A list already set through values or setValues is appended to in place.
    if (this.values == null) {
      this.values = new ArrayList<>();
    }
    this.values.add(valuesItem);
    return this;
  }

   /**
   * Get values
   * @return values
  **/
  @ApiModelProperty("")
  public List<TripletexOrder> getValues() {
    return values;
  }

  public void setValues(List<TripletexOrder> values) {
    this.values = values;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass instead of instanceof means a subclass instance is never equal to a
    // ListResponseOrder, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListResponseOrder listResponseOrder = (ListResponseOrder) o;
    return Objects.equals(this.fullResultSize, listResponseOrder.fullResultSize) &&
        Objects.equals(this.from, listResponseOrder.from) &&
        Objects.equals(this.count, listResponseOrder.count) &&
        Objects.equals(this.versionDigest, listResponseOrder.versionDigest) &&
        Objects.equals(this.values, listResponseOrder.values);
  }

  @Override
  public int hashCode() {
    // Uses the same five fields as equals, so equal objects give equal hash codes; a null field
    // counts as zero.
    return Objects.hash(fullResultSize, from, count, versionDigest, values);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ListResponseOrder {\n");
    
    sb.append("    fullResultSize: ").append(toIndentedString(fullResultSize)).append("\n");
    sb.append("    from: ").append(toIndentedString(from)).append("\n");
    sb.append("    count: ").append(toIndentedString(count)).append("\n");
    sb.append("    versionDigest: ").append(toIndentedString(versionDigest)).append("\n");
    sb.append("    values: ").append(toIndentedString(values)).append("\n");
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
    // Indents nested lines, so a value whose toString is "a\nb" becomes "a\n    b" and lines up
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
