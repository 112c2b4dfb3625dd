/*
 * Receives one customer from the PowerOffice JSON through Gson, which fills the private fields by
 * reflection using the SerializedName keys. There are no setters; any key missing from the JSON
 * leaves its field null.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Customer
 */
public class Customer {

    @SerializedName("code")
    private Long code = null;
    @SerializedName("name")
    private String name = null;
    @SerializedName("emailAddress")
    private String emailAddress = null;
    @SerializedName("phoneNumber")
    private String phoneNumber = null;
    @SerializedName("mailAddress")
    private MailAddress mailAddress = null;
    @SerializedName("streetAddress")
    private MailAddress streetAddress = null;
    @SerializedName("streetAddresses")
    private List<MailAddress> streetAddresses = null;

    public Long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public MailAddress getStreetAddress() {
        return streetAddress;
    }

    public List<MailAddress> getStreetAddresses() {
        return streetAddresses;
    }
}
