/*
 * Gson data holder for a person on an order, read from Tripletex JSON by the annotated key names.
 * There are no setters, so values come only from deserialization, and any missing key leaves its
 * field null.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Contact (an order's contact or attention person).
 */
public class Contact {

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  @SerializedName("email")
  private String email = null;

  /**
   * The mobile and work numbers come from separate keys, so either can be null on its own.
   */
  @SerializedName("phoneNumberMobile")
  private String phoneNumberMobile = null;

  @SerializedName("phoneNumberWork")
  private String phoneNumberWork = null;

  @ApiModelProperty("")
  public String getFirstName() {
    return firstName;
  }

  @ApiModelProperty("")
  public String getLastName() {
    return lastName;
  }

  @ApiModelProperty("")
  public String getEmail() {
    return email;
  }

  @ApiModelProperty("")
  public String getPhoneNumberMobile() {
    return phoneNumberMobile;
  }

  @ApiModelProperty("")
  public String getPhoneNumberWork() {
    return phoneNumberWork;
  }
}
