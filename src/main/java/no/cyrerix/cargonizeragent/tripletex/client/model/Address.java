/*
 * Gson data holder for an address read from Tripletex JSON. Each field maps to the JSON key named
 * in its annotation and stays null when that key is absent. There are no setters, so values come
 * only from deserialization.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Address (a customer's postal or physical address).
 */
public class Address {

  @SerializedName("addressLine1")
  private String addressLine1 = null;

  @SerializedName("addressLine2")
  private String addressLine2 = null;

  @SerializedName("postalCode")
  private String postalCode = null;

  @SerializedName("city")
  private String city = null;

  /**
   * Filled only as far as the response expands it; see Country for how the ISO code is obtained.
   */
  @SerializedName("country")
  private Country country = null;

  @ApiModelProperty("")
  public String getAddressLine1() {
    return addressLine1;
  }

  @ApiModelProperty("")
  public String getAddressLine2() {
    return addressLine2;
  }

  @ApiModelProperty("")
  public String getPostalCode() {
    return postalCode;
  }

  @ApiModelProperty("")
  public String getCity() {
    return city;
  }

  @ApiModelProperty("")
  public Country getCountry() {
    return country;
  }
}
