package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.EmailAddresses;
import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company.PhoneNumbers;

/**
 * <p>Java class for Relation complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Relation">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ContactId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="CompanyId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="FirstName" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="LastName" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="Role" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="RoleId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="PhoneNumbers" type="{http://24sevenOffice.com/webservices/company}PhoneNumbers" minOccurs="0"/>
 *         &lt;element name="EmailAddresses" type="{http://24sevenOffice.com/webservices/company}EmailAddresses" minOccurs="0"/>
 *         &lt;element name="Fax" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Relation", propOrder = {
    "contactId",
    "companyId",
    "firstName",
    "lastName",
    "role",
    "roleId",
    "phoneNumbers",
    "emailAddresses",
    "fax"
})
public class Relation {
    
    // The ids are boxed Integers, so an absent element reads back as null, not 0. The default
    // -2147483648 is Integer.MIN_VALUE. JAXB applies it only when unmarshalling an element that is
    // present but empty; a new Relation starts with null.
    @XmlElement(name = "ContactId", defaultValue = "-2147483648")
    protected Integer contactId;
    // Same null and default rules as contactId.
    @XmlElement(name = "CompanyId", defaultValue = "-2147483648")
    protected Integer companyId;
    // The string defaults work the same way: they apply only to a present but empty element, and a
    // missing element leaves the field null.
    @XmlElement(name = "FirstName", defaultValue = "")
    protected String firstName;
    @XmlElement(name = "LastName", defaultValue = "")
    protected String lastName;
    @XmlElement(name = "Role", defaultValue = "")
    protected String role;
    // Same null and default rules as contactId.
    @XmlElement(name = "RoleId", defaultValue = "-2147483648")
    protected Integer roleId;
    // PhoneNumbers and EmailAddresses come from the company package. The schema puts those types
    // in the webservices/company namespace, while the element names here stay in this package's
    // namespace.
    @XmlElement(name = "PhoneNumbers")
    protected PhoneNumbers phoneNumbers;
    @XmlElement(name = "EmailAddresses")
    protected EmailAddresses emailAddresses;
    // Fax comes last in propOrder. Inserting a new field anywhere requires a matching entry in
    // propOrder at the schema position, or JAXB rejects the mapping.
    @XmlElement(name = "Fax", defaultValue = "")
    protected String fax;
    
    /**
     * Gets the value of the contactId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getContactId() {
        return contactId;
    }
    
    /**
     * Sets the value of the contactId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setContactId(Integer value) {
        this.contactId = value;
    }
    
    /**
     * Gets the value of the companyId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCompanyId() {
        return companyId;
    }
    
    /**
     * Sets the value of the companyId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCompanyId(Integer value) {
        this.companyId = value;
    }
    
    /**
     * Gets the value of the firstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFirstName() {
        return firstName;
    }
    
    /**
     * Sets the value of the firstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }
    
    /**
     * Gets the value of the lastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastName() {
        return lastName;
    }
    
    /**
     * Sets the value of the lastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastName(String value) {
        this.lastName = value;
    }
    
    /**
     * Gets the value of the role property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRole() {
        return role;
    }
    
    /**
     * Sets the value of the role property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRole(String value) {
        this.role = value;
    }
    
    /**
     * Gets the value of the roleId property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRoleId() {
        return roleId;
    }
    
    /**
     * Sets the value of the roleId property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRoleId(Integer value) {
        this.roleId = value;
    }
    
    /**
     * Gets the value of the phoneNumbers property.
     * 
     * @return
     *     possible object is
     *     {@link PhoneNumbers }
     *     
     */
    public PhoneNumbers getPhoneNumbers() {
        return phoneNumbers;
    }
    
    /**
     * Sets the value of the phoneNumbers property.
     * 
     * @param value
     *     allowed object is
     *     {@link PhoneNumbers }
     *     
     */
    public void setPhoneNumbers(PhoneNumbers value) {
        this.phoneNumbers = value;
    }
    
    /**
     * Gets the value of the emailAddresses property.
     * 
     * @return
     *     possible object is
     *     {@link EmailAddresses }
     *     
     */
    public EmailAddresses getEmailAddresses() {
        return emailAddresses;
    }
    
    /**
     * Sets the value of the emailAddresses property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmailAddresses }
     *     
     */
    public void setEmailAddresses(EmailAddresses value) {
        this.emailAddresses = value;
    }
    
    /**
     * Gets the value of the fax property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFax() {
        return fax;
    }
    
    /**
     * Sets the value of the fax property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFax(String value) {
        this.fax = value;
    }

}
