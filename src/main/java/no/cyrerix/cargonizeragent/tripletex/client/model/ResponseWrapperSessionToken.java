/*
 * Gson envelope for the session-token response. The token object sits under the key value, and
 * connect2Tripletex treats a null here as a failed login.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * ResponseWrapperSessionToken
 */
public class ResponseWrapperSessionToken {
  @SerializedName("value")
  private SessionToken value = null;

  @ApiModelProperty("")
  public SessionToken getValue() {
    return value;
  }
}
