/*
 * Holds one page of invoices from a paginated list response, as Gson maps it. values carries the
 * Invoice objects, while fullResultSize, from, count and versionDigest describe the page. Each
 * field has a fluent method that returns this and a plain setter. equals, hashCode and toString
 * cover all five fields, and nested invoices are compared and printed through Invoice's own
 * methods.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListResponseInvoice {

    @SerializedName("fullResultSize")
    private Integer fullResultSize = null;

    @SerializedName("from")
    private Integer from = null;

    @SerializedName("count")
    private Integer count = null;

    @SerializedName("versionDigest")
    private String versionDigest = null;

    /**
     * Starts null, so a response without values leaves getValues() null rather than an empty list;
     * code iterating it has to check for null first.
     */
    @SerializedName("values")
    private List<Invoice> values = null;

    public ListResponseInvoice fullResultSize(Integer fullResultSize) {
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

    public ListResponseInvoice from(Integer from) {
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

    public ListResponseInvoice count(Integer count) {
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

    public ListResponseInvoice versionDigest(String versionDigest) {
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
     * Keeps the caller's list reference without copying, so addValuesItem afterwards adds into
     * that same list.
     */
    public ListResponseInvoice values(List<Invoice> values) {
        this.values = values;
        return this;
    }

    public ListResponseInvoice addValuesItem(Invoice valuesItem) {
        // Creates the list on the first add, so a fresh object and one given values(null) both
        // accept items. For example, two calls on a new object give a two-element ArrayList.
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
    public List<Invoice> getValues() {
        return values;
    }

    public void setValues(List<Invoice> values) {
        this.values = values;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListResponseInvoice listResponseInvoice = (ListResponseInvoice) o;
        // Two pages are equal only when the metadata matches and the invoices match element by
        // element in the same order, as List.equals requires.
        return Objects.equals(this.fullResultSize, listResponseInvoice.fullResultSize) &&
                Objects.equals(this.from, listResponseInvoice.from) &&
                Objects.equals(this.count, listResponseInvoice.count) &&
                Objects.equals(this.versionDigest, listResponseInvoice.versionDigest) &&
                Objects.equals(this.values, listResponseInvoice.values);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal pages hash equally; changing the values
        // list changes the hash.
        return Objects.hash(fullResultSize, from, count, versionDigest, values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ListResponseInvoice {\n");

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
        // Indents every line after the first, so each Invoice's multi-line toString nests inside
        // the printed values list.
        return o.toString().replace("\n", "\n    ");
    }

}
