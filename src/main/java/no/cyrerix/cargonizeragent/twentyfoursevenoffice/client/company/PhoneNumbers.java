package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PhoneNumbers complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PhoneNumbers">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Home" minOccurs="0"/>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Fax" minOccurs="0"/>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Mobile" minOccurs="0"/>
 *         &lt;element name="Primary" type="{http://24sevenOffice.com/webservices}PhoneNumber" minOccurs="0"/>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Work" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PhoneNumbers", propOrder = { "home", "fax", "mobile",
        "primary", "work" })
public class PhoneNumbers {

    // Wire order follows propOrder (home, fax, mobile, primary, work), not field order; reordering
    // the fields changes nothing, but editing propOrder changes the sequence sent.
    @XmlElement(name = "Home")
    protected PhoneNumber home;
    @XmlElement(name = "Fax")
    protected PhoneNumber fax;
    @XmlElement(name = "Mobile")
    protected PhoneNumber mobile;
    // Primary is declared inline with type PhoneNumber, whereas the other four are schema
    // references, but all five bind to the same class here.
    @XmlElement(name = "Primary")
    protected PhoneNumber primary;
    @XmlElement(name = "Work")
    protected PhoneNumber work;

    /**
     * Gets the value of the home property.
     * 
     * @return possible object is {@link PhoneNumber }
     * 
     */
    public PhoneNumber getHome() {
        // Returns the stored object itself, so changes to it show in this PhoneNumbers; null when
        // the element was absent.
        return home;
    }

    /**
     * Sets the value of the home property.
     * 
     * @param value allowed object is {@link PhoneNumber }
     * 
     */
    public void setHome(final PhoneNumber value) {
        // Setting null drops the Home element from the output rather than sending an empty one.
        home = value;
    }

    /**
     * Gets the value of the fax property.
     * 
     * @return possible object is {@link PhoneNumber }
     * 
     */
    public PhoneNumber getFax() {
        return fax;
    }

    /**
     * Sets the value of the fax property.
     * 
     * @param value allowed object is {@link PhoneNumber }
     * 
     */
    public void setFax(final PhoneNumber value) {
        fax = value;
    }

    /**
     * Gets the value of the mobile property.
     * 
     * @return possible object is {@link PhoneNumber }
     * 
     */
    public PhoneNumber getMobile() {
        return mobile;
    }

    /**
     * Sets the value of the mobile property.
     * 
     * @param value allowed object is {@link PhoneNumber }
     * 
     */
    public void setMobile(final PhoneNumber value) {
        mobile = value;
    }

    /**
     * Gets the value of the primary property.
     * 
     * @return possible object is {@link PhoneNumber }
     * 
     */
    public PhoneNumber getPrimary() {
        return primary;
    }

    /**
     * Sets the value of the primary property.
     * 
     * @param value allowed object is {@link PhoneNumber }
     * 
     */
    public void setPrimary(final PhoneNumber value) {
        primary = value;
    }

    /**
     * Gets the value of the work property.
     * 
     * @return possible object is {@link PhoneNumber }
     * 
     */
    public PhoneNumber getWork() {
        return work;
    }

    /**
     * Sets the value of the work property.
     * 
     * @param value allowed object is {@link PhoneNumber }
     * 
     */
    public void setWork(final PhoneNumber value) {
        work = value;
    }

}
