/*
 * Gson holder for the token string of a created session, the only field read from that response;
 * it is null if the JSON lacks it.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * SessionToken. The token is the password of the Basic authentication that the later calls use.
 */
public class SessionToken {

  @SerializedName("token")
  private String token = null;

  @ApiModelProperty("")
  public String getToken() {
    return token;
  }
}
