package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfInvoiceOrder complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfInvoiceOrder">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}InvoiceOrder" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfInvoiceOrder", propOrder = { "invoiceOrder" })
public class ArrayOfInvoiceOrder {

    // With nillable, a null entry is written as an empty element marked xsi:nil rather than
    // skipped, so list positions are kept.
    @XmlElement(name = "InvoiceOrder", nillable = true)
    protected List<InvoiceOrder> invoiceOrder;

    /**
     * Gets the value of the invoiceOrder property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the invoiceOrder property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInvoiceOrder().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InvoiceOrder }
     * 
     * 
     */
    public List<InvoiceOrder> getInvoiceOrder() {
        // Created on first access so callers never get null and can add to it directly. Absent and
        // empty elements therefore both read as an empty list.
        if (invoiceOrder == null) {
            invoiceOrder = new ArrayList<InvoiceOrder>();
        }
        return this.invoiceOrder;
    }

}
