/*
 * Receives one supplier from the PowerOffice JSON through Gson, reading name, legalName and two
 * addresses by their SerializedName keys. There are no setters, and missing keys stay null. Unlike
 * Customer, it maps no code, e-mail or phone.
 */
package no.cyrerix.cargonizeragent.poweroffice.client.model;

import com.google.gson.annotations.SerializedName;

/**
 * Supplier
 */
public class Supplier {

    @SerializedName("name")
    private String name = null;
    /**
     * Kept apart from name; both come straight from the JSON and either may be null.
     */
    @SerializedName("legalName")
    private String legalName = null;
    @SerializedName("mailAddress")
    private MailAddress mailAddress = null;
    @SerializedName("streetAddress")
    private MailAddress streetAddress = null;

    public String getName() {
        return name;
    }

    public String getLegalName() {
        return legalName;
    }

    public MailAddress getMailAddress() {
        return mailAddress;
    }

    public MailAddress getStreetAddress() {
        return streetAddress;
    }
}
