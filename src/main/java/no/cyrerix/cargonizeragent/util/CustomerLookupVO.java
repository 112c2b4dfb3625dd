/*
 * A mutable holder of ten optional search fields for a customer lookup, each a String with a plain
 * getter and setter. Nothing is validated, trimmed or defaulted: every field starts null and is
 * returned exactly as set, so code that builds the query must itself treat null and blank alike.
 */
package no.cyrerix.cargonizeragent.util;

/**
 * Search fields of the Cargonizer customer register lookup. Blank fields are left out of the
 * query.
 */
public class CustomerLookupVO {

    /**
     * The customer number is kept as text, so leading zeros or letters survive.
     */
    private String customerNr;
    private String customerName;
    private String customerAddress;
    /**
     * Country is free text; no code list is enforced here.
     */
    private String customerCountry;
    /**
     * The postal code is text too, for the same reason.
     */
    private String customerZip;
    private String customerCity;
    private String customerPhone;
    private String customerContact;
    private String customerEmail;
    /**
     * customertxt keeps its lower-case t, and its accessors follow that spelling as getCustomertxt
     * and setCustomertxt; a rename must change all three together.
     */
    private String customertxt;

    public String getCustomerNr() {
        return customerNr;
    }

    public void setCustomerNr(String customerNr) {
        this.customerNr = customerNr;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerCountry() {
        return customerCountry;
    }

    public void setCustomerCountry(String customerCountry) {
        this.customerCountry = customerCountry;
    }

    public String getCustomerZip() {
        return customerZip;
    }

    public void setCustomerZip(String customerZip) {
        this.customerZip = customerZip;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getCustomerContact() {
        return customerContact;
    }

    public void setCustomerContact(String customerContact) {
        this.customerContact = customerContact;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomertxt() {
        return customertxt;
    }

    public void setCustomertxt(String customertxt) {
        this.customertxt = customertxt;
    }
}
