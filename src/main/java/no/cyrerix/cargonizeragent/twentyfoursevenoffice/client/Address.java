/*
 * JAXB binding of a postal address: six optional text elements, each with a plain getter and
 * setter and no checks, so values are stored and returned exactly as given, null included.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the fields directly, so the setters play no part in
 * binding; propOrder fixes the element order, and a new field must be listed there too or JAXB
 * rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Address", propOrder = {
    "street",
    "postalCode",
    "postalArea",
    "name",
    "city",
    "country"
})
public class Address {

    // All elements are optional; an absent element reads back as null.
    @XmlElement(name = "Street")
    protected String street;
    // Postal code and area are separate strings, so leading zeros in a code are kept.
    @XmlElement(name = "PostalCode")
    protected String postalCode;
    @XmlElement(name = "PostalArea")
    protected String postalArea;
    @XmlElement(name = "Name")
    protected String name;
    @XmlElement(name = "City")
    protected String city;
    @XmlElement(name = "Country")
    protected String country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String value) {
        this.street = value;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String value) {
        this.postalCode = value;
    }

    public String getPostalArea() {
        return postalArea;
    }

    public void setPostalArea(String value) {
        this.postalArea = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        this.city = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

}
