package no.cyrerix.cargonizeragent.vismanet.client.model;

/**
 * An address of a sales order or customer location; the country is an object holding its code.
 */
public class SalesOrderAddressDtoV3 {

    private String line1;
    private String line2;
    private String postalCode;
    private String city;
    private Country country;

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Country reference; id is the ISO code.
     */
    public static class Country {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
