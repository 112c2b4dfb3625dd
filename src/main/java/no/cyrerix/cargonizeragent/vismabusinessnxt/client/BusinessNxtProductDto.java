/*
 * Carries four optional product values: an HS code, a net weight, a country-of-origin number and a
 * description. All four use reference types, so each stays null until it is set, and unboxing an
 * unset weight or country into a primitive throws NullPointerException.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

public class BusinessNxtProductDto {

    private String product_hs_code;

    private Double product_net_weight;

    /**
     * The country is held as an Integer number, not as a code string.
     */
    private Integer product_country_of_origin;

    private String product_description;

    public String getProduct_hs_code() {
        return product_hs_code;
    }

    public void setProduct_hs_code(String product_hs_code) {
        this.product_hs_code = product_hs_code;
    }

    public Double getProduct_net_weight() {
        return product_net_weight;
    }

    public void setProduct_net_weight(Double product_net_weight) {
        this.product_net_weight = product_net_weight;
    }

    public Integer getProduct_country_of_origin() {
        return product_country_of_origin;
    }

    public void setProduct_country_of_origin(Integer product_country_of_origin) {
        this.product_country_of_origin = product_country_of_origin;
    }

    public String getProduct_description() {
        return product_description;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }
}
