/*
 * Gson envelope for a single-country response. The country sits under the JSON key value, and
 * getValue returns null when that key is missing.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * ResponseWrapperCountry
 */
public class ResponseWrapperCountry {
  @SerializedName("value")
  private Country value = null;

  @ApiModelProperty("")
  public Country getValue() {
    return value;
  }
}
