/*
 * Gson holder for a country: its id and its two-letter ISO code, each null when the JSON leaves it
 * out.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Country. In an order or an address only the id is given; the ISO code is fetched through
 * TripletexCountryApi.
 */
public class Country {
  @SerializedName("id")
  private Long id = null;

  /**
   * Null when the JSON gives only the id.
   */
  @SerializedName("isoAlpha2Code")
  private String isoAlpha2Code = null;

  @ApiModelProperty("")
  public Long getId() {
    return id;
  }

  @ApiModelProperty("")
  public String getIsoAlpha2Code() {
    return isoAlpha2Code;
  }
}
