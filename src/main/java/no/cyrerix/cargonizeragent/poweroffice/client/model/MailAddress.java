/*
 * Receives one address from the PowerOffice JSON; Gson fills every field from its SerializedName
 * key, and a missing key leaves that field null. The values come as received, with no trimming or
 * format checks.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * An address of a customer or supplier. The id is an Integer so that it equals the boxed int
 * deliveryAddressId of an outgoing invoice.
 */
public class MailAddress {

    @SerializedName("id")
    private Integer id = null;
    @SerializedName("address1")
    private String address1 = null;
    @SerializedName("address2")
    private String address2 = null;
    /**
     * Kept as text, so leading zeros in a postal code survive.
     */
    @SerializedName("zipCode")
    private String zipCode = null;
    @SerializedName("city")
    private String city = null;
    @SerializedName("countryCode")
    private String countryCode = null;

    public Integer getId() {
        return id;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
