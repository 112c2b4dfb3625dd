/*
 * Holds one address element of a consignment reply. JAXB fills the private fields directly through
 * field access, so no setters are needed and the getters only read back what was parsed. Every
 * value is kept as raw text, postcode and phone included, so leading zeros and formatting pass
 * through unchanged. Any element missing from the XML leaves its field null.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * A party address; type is ConsigneeAddress, ServicePartnerAddress, ReturnAddress, PickupAddress, FreightPayerAddress, DeliveryAddress or NotifyAddress.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Address {

    /**
     * This string is the only thing that tells parties apart, since every other field is read the
     * same way for every type. A caller looking for one party must compare this value, because
     * this class does not fix the order of the list.
     */
    @XmlElement(name = "type")
    private String type;

    @XmlElement(name = "name")
    private String name;

    @XmlElement(name = "number")
    private String number;

    @XmlElement(name = "address1")
    private String address1;

    @XmlElement(name = "address2")
    private String address2;

    @XmlElement(name = "postcode")
    private String postcode;

    @XmlElement(name = "city")
    private String city;

    @XmlElement(name = "country")
    private String country;

    /**
     * JAXB matches elements by the hyphenated name given here. If the name string does not match
     * the XML, the field silently stays null instead of failing.
     */
    @XmlElement(name = "contact-person")
    private String contactPerson;

    @XmlElement(name = "phone")
    private String phone;

    @XmlElement(name = "mobile")
    private String mobile;

    @XmlElement(name = "email")
    private String email;

    @XmlElement(name = "customer-number")
    private String customerNumber;

    @XmlElement(name = "agent-number")
    private String agentNumber;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getAgentNumber() {
        return agentNumber;
    }
}
