/*
 * Adds the receiver's name to Address. Gson fills the inherited address fields and this one from
 * the same JSON object.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * DeliveryAddress: an Address with the receiver's name.
 */
public class DeliveryAddress extends Address {

  @SerializedName("name")
  private String name = null;

  @ApiModelProperty("")
  public String getName() {
    return name;
  }
}
