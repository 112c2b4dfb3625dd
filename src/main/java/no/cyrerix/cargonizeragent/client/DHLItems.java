/*
 * Value object for one commodity line, holding description, commodity code and origin country as
 * strings and quantity, unit value, subtotal and weights as floats. toString shows code and
 * description, so code X1 with description Books gives "X1 - Books".
 */
package no.cyrerix.cargonizeragent.client;

/*
    This POJO class represents a single commodity describing the contents of a shipment.
*/
public class DHLItems {

    private String description;
    private String commodity_code;
    /**
     * The float fields start at 0 when the no-arg constructor is used.
     */
    private float quantity;
    private float unit_value;
    /**
     * Stored as given and never computed from quantity and unit_value, so callers keep the values
     * consistent; it is written through setSub_total_valu.
     */
    private float sub_total_value;
    private float net_weight;
    private float gross_weight;
    private String country_of_origin;

    public DHLItems() {
    }

    /**
     * Arguments map one-to-one to the fields in declaration order.
     */
    public DHLItems(String description, String commodity_code, float quantity, float unit_value, float sub_total_value, float net_weight, float gross_weight, String country_of_origin) {
        this.description = description;
        this.commodity_code = commodity_code;
        this.quantity = quantity;
        this.unit_value = unit_value;
        this.sub_total_value = sub_total_value;
        this.net_weight = net_weight;
        this.gross_weight = gross_weight;
        this.country_of_origin = country_of_origin;
    }

    @Override
    public String toString() {
        // A null code or description appears as the text "null" in the result.
        return commodity_code + " - " + description;

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommodity_code() {
        return commodity_code;
    }

    public void setCommodity_code(String commodity_code) {
        this.commodity_code = commodity_code;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getUnit_value() {
        return unit_value;
    }

    public void setUnit_value(float unit_value) {
        this.unit_value = unit_value;
    }

    public float getSub_total_value() {
        return sub_total_value;
    }

    /**
     * The only setter for sub_total_value, under this spelling.
     */
    public void setSub_total_valu(float sub_total_value) {
        this.sub_total_value = sub_total_value;
    }

    public float getNet_weight() {
        return net_weight;
    }

    public void setNet_weight(float net_weight) {
        this.net_weight = net_weight;
    }

    public float getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(float gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getCountry_of_origin() {
        return country_of_origin;
    }

    public void setCountry_of_origin(String country_of_origin) {
        this.country_of_origin = country_of_origin;
    }

}
