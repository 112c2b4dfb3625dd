package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfString;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="searchParams" minOccurs="0"/>
 *         &lt;element name="invoiceReturnProperties" minOccurs="0"/>
 *         &lt;element name="rowReturnProperties" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "searchParams", "invoiceReturnProperties",
        "rowReturnProperties" })
@XmlRootElement(name = "GetInvoices")
public class GetInvoices {

    // As in GetCompanies, these unannotated fields map to elements named exactly after the field,
    // in the package namespace, so renaming a field renames the request element.
    protected InvoiceSearchParameters searchParams;
    protected ArrayOfString invoiceReturnProperties;
    // invoiceReturnProperties and rowReturnProperties are separate elements; each may be null on
    // its own, which omits only that element from the request.
    protected ArrayOfString rowReturnProperties;

    /**
     * Gets the value of the searchParams property.
     * 
     * @return possible object is {@link InvoiceSearchParameters }
     * 
     */
    public InvoiceSearchParameters getSearchParams() {
        return searchParams;
    }

    /**
     * Sets the value of the searchParams property.
     * 
     * @param value allowed object is {@link InvoiceSearchParameters }
     * 
     */
    public void setSearchParams(final InvoiceSearchParameters value) {
        // The object is stored as given, so later changes to it show in this request until it is
        // marshalled.
        searchParams = value;
    }

    /**
     * Gets the value of the invoiceReturnProperties property.
     * 
     * @return possible object is {@link ArrayOfString }
     * 
     */
    public ArrayOfString getInvoiceReturnProperties() {
        return invoiceReturnProperties;
    }

    /**
     * Sets the value of the invoiceReturnProperties property.
     * 
     * @param value allowed object is {@link ArrayOfString }
     * 
     */
    public void setInvoiceReturnProperties(final ArrayOfString value) {
        invoiceReturnProperties = value;
    }

    /**
     * Gets the value of the rowReturnProperties property.
     * 
     * @return possible object is {@link ArrayOfString }
     * 
     */
    public ArrayOfString getRowReturnProperties() {
        return rowReturnProperties;
    }

    /**
     * Sets the value of the rowReturnProperties property.
     * 
     * @param value allowed object is {@link ArrayOfString }
     * 
     */
    public void setRowReturnProperties(final ArrayOfString value) {
        rowReturnProperties = value;
    }

}
