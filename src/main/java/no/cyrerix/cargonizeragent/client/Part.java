/*
 * Holds the address and contact fields shared by every party and writes them as child elements
 * into an XML element that a caller or subclass supplies. toXML appends them in a fixed order
 * through appendElement and returns that same element. agentNumber, the default messages,
 * customerAgreementList and freightPayer are only held for callers; toXML never writes them. The
 * three-argument constructor sets just name, country and postcode, and every other field starts
 * null or false.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Shared address of every party of a consignment (consignee, service partner, return, pickup,
 * delivery, notify and freight payer address). The subclasses choose the wrapper element and let
 * toXML(doc, element) fill it.
 */
public class Part {

    private String number;
    private String name;
    private String address1;
    private String address2;
    private String country;
    private String postCode;
    private String city;
    private String contactPerson;
    private String mobile;
    private String phone;
    private String email;
    private String agreementNumber;
    private String agentNumber;
    private String defaultCarrierMessage;
    private String defaultConsigneeMessage;
    private List<CustomerAgreement> customerAgreementList;
    private boolean freightPayer;

    /**
     * Leaves every field null and freightPayer false until setters run.
     */
    public Part() {
    }

    public Part(String name, String country, String postCode) {
        this.name = name;
        this.country = country;
        this.postCode = postCode;
    }

    /**
     * Appends the address fields to the given element and returns it. Name, address, postcode,
     * city and country are always written (empty text when unset); number and the freight payer
     * customer number (agreementNumber, as "customer-number") only when not blank.
     */
    protected Element toXML(Document doc, Element element) {
        // isNotBlank treats null, empty and whitespace-only strings alike, so none of these
        // produces a number element.
        if (StringUtils.isNotBlank(number)) {
            appendElement(doc, element, "number", number);
        }
        // The children appear in exactly this call order, so reordering these calls changes the
        // XML that is produced.
        appendElement(doc, element, "name", name);
        appendElement(doc, element, "address1", address1);
        appendElement(doc, element, "address2", address2);
        appendElement(doc, element, "postcode", postCode);
        appendElement(doc, element, "city", city);
        appendElement(doc, element, "country", country);
        // Email, mobile, phone and contact-person are also written unconditionally, so an unset
        // value gives an empty element such as <phone></phone> rather than no element.
        appendElement(doc, element, "email", email);
        appendElement(doc, element, "mobile", mobile);
        appendElement(doc, element, "phone", phone);
        appendElement(doc, element, "contact-person", contactPerson);
        if (StringUtils.isNotBlank(agreementNumber)) {
            appendElement(doc, element, "customer-number", agreementNumber);
        }
        // Returns the element it was given, not a copy, so the caller's own reference already
        // holds the new children.
        return element;
    }

    /**
     * Creates a child named tag that holds one text node and appends it to parent. A null value
     * becomes an empty text node. Characters such as & in an address are escaped by the DOM when
     * it is serialized, so no escaping is needed here.
     */
    private static void appendElement(Document doc, Element parent, String tag, String value) {
        Element child = doc.createElement(tag);
        child.appendChild(doc.createTextNode(value == null ? "" : value));
        parent.appendChild(child);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }

    public String getAgentNumber() {
        return agentNumber;
    }

    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }

    public String getDefaultCarrierMessage() {
        return defaultCarrierMessage;
    }

    public void setDefaultCarrierMessage(String defaultCarrierMessage) {
        this.defaultCarrierMessage = defaultCarrierMessage;
    }

    public String getDefaultConsigneeMessage() {
        return defaultConsigneeMessage;
    }

    public void setDefaultConsigneeMessage(String defaultConsigneeMessage) {
        this.defaultConsigneeMessage = defaultConsigneeMessage;
    }

    public List<CustomerAgreement> getCustomerAgreementList() {
        return customerAgreementList;
    }

    public void setCustomerAgreementList(List<CustomerAgreement> customerAgreementList) {
        this.customerAgreementList = customerAgreementList;
    }

    public boolean isFreightPayer() {
        return freightPayer;
    }

    public void setFreightPayer(boolean freightPayer) {
        this.freightPayer = freightPayer;
    }
}
