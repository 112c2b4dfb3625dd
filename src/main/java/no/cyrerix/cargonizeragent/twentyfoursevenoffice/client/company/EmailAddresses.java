package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EmailAddresses complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="EmailAddresses">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Home" type="{http://24sevenOffice.com/webservices}EmailAddress" minOccurs="0"/>
 *         &lt;element name="Invoice" type="{http://24sevenOffice.com/webservices}EmailAddress" minOccurs="0"/>
 *         &lt;element name="Primary" type="{http://24sevenOffice.com/webservices}EmailAddress" minOccurs="0"/>
 *         &lt;element name="Work" type="{http://24sevenOffice.com/webservices}EmailAddress" minOccurs="0"/>
 *         &lt;element name="Alternative" type="{http://24sevenOffice.com/webservices}EmailAddress" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddresses", propOrder = { "home", "invoice", "primary", "work", "alternative" })
public class EmailAddresses {

    // All five slots are optional and start null. A null slot is left out on marshal, and a slot
    // missing from a response stays null, so check each one before use.
    @XmlElement(name = "Home")
    protected EmailAddress home;
    // The elements are written in propOrder: Home, Invoice, Primary, Work, Alternative. The schema
    // sequence requires this order, so changing propOrder changes the XML.
    @XmlElement(name = "Invoice")
    protected EmailAddress invoice;
    @XmlElement(name = "Primary")
    protected EmailAddress primary;
    @XmlElement(name = "Work")
    protected EmailAddress work;
    @XmlElement(name = "Alternative")
    protected EmailAddress alternative;

    /**
     * Gets the value of the home property.
     *
     * @return possible object is {@link EmailAddress }
     *
     */
    public EmailAddress getHome() {
        return home;
    }

    /**
     * Sets the value of the home property.
     *
     * @param value
     *            allowed object is {@link EmailAddress }
     *
     */
    public void setHome(EmailAddress value) {
        // The EmailAddress is stored by reference. If the same object is set in several slots, a
        // change made through one slot shows in the others.
        this.home = value;
    }

    /**
     * Gets the value of the invoice property.
     *
     * @return possible object is {@link EmailAddress }
     *
     */
    public EmailAddress getInvoice() {
        return invoice;
    }

    /**
     * Sets the value of the invoice property.
     *
     * @param value
     *            allowed object is {@link EmailAddress }
     *
     */
    public void setInvoice(EmailAddress value) {
        this.invoice = value;
    }

    /**
     * Gets the value of the primary property.
     *
     * @return possible object is {@link EmailAddress }
     *
     */
    public EmailAddress getPrimary() {
        return primary;
    }

    /**
     * Sets the value of the primary property.
     *
     * @param value
     *            allowed object is {@link EmailAddress }
     *
     */
    public void setPrimary(EmailAddress value) {
        this.primary = value;
    }

    /**
     * Gets the value of the work property.
     *
     * @return possible object is {@link EmailAddress }
     *
     */
    public EmailAddress getWork() {
        return work;
    }

    /**
     * Sets the value of the work property.
     *
     * @param value
     *            allowed object is {@link EmailAddress }
     *
     */
    public void setWork(EmailAddress value) {
        this.work = value;
    }

    /**
     * Gets the value of the alternative property.
     *
     * @return possible object is {@link EmailAddress }
     *
     */
    public EmailAddress getAlternative() {
        return alternative;
    }

    /**
     * Sets the value of the alternative property.
     *
     * @param value
     *            allowed object is {@link EmailAddress }
     *
     */
    public void setAlternative(EmailAddress value) {
        this.alternative = value;
    }

}
