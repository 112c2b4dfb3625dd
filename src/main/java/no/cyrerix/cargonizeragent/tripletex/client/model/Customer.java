/*
 * Gson data holder for a Tripletex customer, filled from an order's JSON when the fields filter
 * expands the customer and its three addresses. There are no setters, and every field stays null
 * for a key the response leaves out.
 */
package no.cyrerix.cargonizeragent.tripletex.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

/**
 * Customer
 */
public class Customer {

  @SerializedName("name")
  private String name = null;

  /**
   * An Integer rather than an int, so a missing customer number reads as null instead of 0.
   */
  @SerializedName("customerNumber")
  private Integer customerNumber = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("phoneNumber")
  private String phoneNumber = null;

  @SerializedName("phoneNumberMobile")
  private String phoneNumberMobile = null;

  @SerializedName("postalAddress")
  private Address postalAddress = null;

  @SerializedName("physicalAddress")
  private Address physicalAddress = null;

  /**
   * Typed as DeliveryAddress rather than Address, so the receiver's name is read as well; the
   * postal and physical addresses carry no name.
   */
  @SerializedName("deliveryAddress")
  private DeliveryAddress deliveryAddress = null;

  @ApiModelProperty("")
  public String getName() {
    return name;
  }

  @ApiModelProperty("")
  public Integer getCustomerNumber() {
    return customerNumber;
  }

  @ApiModelProperty("")
  public String getEmail() {
    return email;
  }

  @ApiModelProperty("")
  public String getPhoneNumber() {
    return phoneNumber;
  }

  @ApiModelProperty("")
  public String getPhoneNumberMobile() {
    return phoneNumberMobile;
  }

  @ApiModelProperty("")
  public Address getPostalAddress() {
    return postalAddress;
  }

  @ApiModelProperty("")
  public Address getPhysicalAddress() {
    return physicalAddress;
  }

  @ApiModelProperty("")
  public DeliveryAddress getDeliveryAddress() {
    return deliveryAddress;
  }
}
