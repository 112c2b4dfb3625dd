/*
 * A plain bean for one associate inside a Business NXT order. Its property names are exactly the
 * fields of the ASSOCIATE selection in BusinessNxtConnect's order query, so a rename on either
 * side must be matched on the other for name-based JSON binding to keep working. Nothing is
 * checked or trimmed.
 */
package no.cyrerix.cargonizeragent.vismabusinessnxt.client;

/**
 * An associate (contact or customer) joined to an order. Numbers are boxed, so null means not
 * supplied.
 */
public class BusinessNxtAssociateDto {

    /**
     * associateNo is boxed and stays null when the answer leaves it out.
     */
    private Integer associateNo;
    private String name;
    /**
     * The four address lines are kept separately and in order; none of them can be assumed to be
     * filled.
     */
    private String addressLine1;
    private String addressLine2;
    private String addressLine3;
    private String addressLine4;
    /**
     * postCode and postalArea are text, so leading zeros in a code survive.
     */
    private String postCode;
    private String postalArea;
    /**
     * countryNo is an Integer, so it cannot hold a letter country code.
     */
    private Integer countryNo;
    /**
     * Phone, mobile phone and e-mail are separate strings without checks; any of them may be null.
     */
    private String phone;
    private String mobilePhone;
    private String emailAddress;

    public Integer getAssociateNo() {
        return associateNo;
    }

    public void setAssociateNo(Integer associateNo) {
        this.associateNo = associateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public void setAddressLine3(String addressLine3) {
        this.addressLine3 = addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public void setAddressLine4(String addressLine4) {
        this.addressLine4 = addressLine4;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getPostalArea() {
        return postalArea;
    }

    public void setPostalArea(String postalArea) {
        this.postalArea = postalArea;
    }

    public Integer getCountryNo() {
        return countryNo;
    }

    public void setCountryNo(Integer countryNo) {
        this.countryNo = countryNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
