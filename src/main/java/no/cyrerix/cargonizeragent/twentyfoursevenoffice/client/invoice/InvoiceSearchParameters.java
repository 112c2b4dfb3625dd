package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfInt;

/**
 * <p>
 * Java class for InvoiceSearchParameters complex type.
 * 
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="InvoiceSearchParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CustomerIds" type="{http://24sevenOffice.com/webservices}ArrayOfInt" minOccurs="0"/>
 *         &lt;element name="ChangedAfter" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="InvoiceIds" type="{http://24sevenOffice.com/webservices}ArrayOfInt" minOccurs="0"/>
 *         &lt;element name="OrderIds" type="{http://24sevenOffice.com/webservices}ArrayOfInt" minOccurs="0"/>
 *         &lt;element name="ExternalStatus" type="{http://24sevenOffice.com/webservices}ArrayOfInt" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvoiceSearchParameters", propOrder = { "customerIds", "changedAfter", "invoiceIds", "orderIds", "externalStatus" })
public class InvoiceSearchParameters {

    // All five criteria are optional. A null field is left out of the request, so an
    // InvoiceSearchParameters with nothing set sends no criteria at all. Id lists use the
    // ArrayOfInt wrapper type, not a java.util.List.
    @XmlElement(name = "CustomerIds")
    protected ArrayOfInt customerIds;
    // The default does not initialise this field; it stays null until set. The calendar's time
    // zone is sent as given, and an undefined zone is written with no offset.
    @XmlElement(name = "ChangedAfter", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar changedAfter;
    @XmlElement(name = "InvoiceIds")
    protected ArrayOfInt invoiceIds;
    @XmlElement(name = "OrderIds")
    protected ArrayOfInt orderIds;
    // Here ExternalStatus is a list of values, whereas InvoiceOrder.externalStatus holds a single
    // Integer.
    @XmlElement(name = "ExternalStatus")
    protected ArrayOfInt externalStatus;

    /**
     * Gets the value of the customerIds property.
     * 
     * @return possible object is {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt getCustomerIds() {
        return customerIds;
    }

    /**
     * Sets the value of the customerIds property.
     * 
     * @param value
     *            allowed object is {@link ArrayOfInt }
     * 
     */
    public void setCustomerIds(ArrayOfInt value) {
        // The wrapper is stored by reference, not copied.
        this.customerIds = value;
    }

    /**
     * Gets the value of the changedAfter property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getChangedAfter() {
        return changedAfter;
    }

    /**
     * Sets the value of the changedAfter property.
     * 
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setChangedAfter(XMLGregorianCalendar value) {
        this.changedAfter = value;
    }

    /**
     * Gets the value of the invoiceIds property.
     * 
     * @return possible object is {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt getInvoiceIds() {
        return invoiceIds;
    }

    /**
     * Sets the value of the invoiceIds property.
     * 
     * @param value
     *            allowed object is {@link ArrayOfInt }
     * 
     */
    public void setInvoiceIds(ArrayOfInt value) {
        this.invoiceIds = value;
    }

    /**
     * Gets the value of the orderIds property.
     * 
     * @return possible object is {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt getOrderIds() {
        return orderIds;
    }

    /**
     * Sets the value of the orderIds property.
     * 
     * @param value
     *            allowed object is {@link ArrayOfInt }
     * 
     */
    public void setOrderIds(ArrayOfInt value) {
        this.orderIds = value;
    }

    /**
     * Gets the value of the externalStatus property.
     * 
     * @return possible object is {@link ArrayOfInt }
     * 
     */
    public ArrayOfInt getExternalStatus() {
        return externalStatus;
    }

    /**
     * Sets the value of the externalStatus property.
     * 
     * @param value
     *            allowed object is {@link ArrayOfInt }
     * 
     */
    public void setExternalStatus(ArrayOfInt value) {
        this.externalStatus = value;
    }

}
