package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Addresses complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Addresses">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Post" type="{http://24sevenOffice.com/webservices}Address" minOccurs="0"/>
 *         &lt;element name="Delivery" type="{http://24sevenOffice.com/webservices}Address" minOccurs="0"/>
 *         &lt;element name="Visit" type="{http://24sevenOffice.com/webservices}Address" minOccurs="0"/>
 *         &lt;element name="Invoice" type="{http://24sevenOffice.com/webservices}Address" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Addresses", propOrder = {
    "post",
    "delivery",
    "visit",
    "invoice"
})
public class Addresses {
    
    // Field access puts the mapping on the fields, and propOrder must list every field in schema
    // sequence order. All four elements are optional, so null fields are left out and absent
    // elements read back as null.
    @XmlElement(name = "Post")
    protected Address post;
    @XmlElement(name = "Delivery")
    protected Address delivery;
    @XmlElement(name = "Visit")
    protected Address visit;
    // Post, Delivery, Visit and Invoice all share the Address type; only the element name tells
    // them apart.
    @XmlElement(name = "Invoice")
    protected Address invoice;
    
    /**
     * Gets the value of the post property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getPost() {
        return post;
    }
    
    /**
     * Sets the value of the post property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setPost(Address value) {
        this.post = value;
    }
    
    /**
     * Gets the value of the delivery property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getDelivery() {
        return delivery;
    }
    
    /**
     * Sets the value of the delivery property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setDelivery(Address value) {
        this.delivery = value;
    }
    
    /**
     * Gets the value of the visit property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getVisit() {
        return visit;
    }
    
    /**
     * Sets the value of the visit property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setVisit(Address value) {
        this.visit = value;
    }
    
    /**
     * Gets the value of the invoice property.
     * 
     * @return
     *     possible object is
     *     {@link Address }
     *     
     */
    public Address getInvoice() {
        return invoice;
    }
    
    /**
     * Sets the value of the invoice property.
     * 
     * @param value
     *     allowed object is
     *     {@link Address }
     *     
     */
    public void setInvoice(Address value) {
        this.invoice = value;
    }
    
}
