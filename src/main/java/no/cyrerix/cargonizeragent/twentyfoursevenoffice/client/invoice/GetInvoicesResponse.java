package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://24sevenOffice.com/webservices}GetInvoicesResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getInvoicesResult" })
@XmlRootElement(name = "GetInvoicesResponse")
public class GetInvoicesResponse {

    // The capitalised element name differs from the field, so this mapping is required for the
    // result to bind.
    @XmlElement(name = "GetInvoicesResult")
    protected ArrayOfInvoiceOrder getInvoicesResult;

    /**
     * Gets the value of the getInvoicesResult property.
     * 
     * @return possible object is {@link ArrayOfInvoiceOrder }
     * 
     */
    public ArrayOfInvoiceOrder getGetInvoicesResult() {
        // Null means the response had no result element, which is not the same as an
        // ArrayOfInvoiceOrder with an empty list.
        return getInvoicesResult;
    }

    /**
     * Sets the value of the getInvoicesResult property.
     * 
     * @param value allowed object is {@link ArrayOfInvoiceOrder }
     * 
     */
    public void setGetInvoicesResult(final ArrayOfInvoiceOrder value) {
        getInvoicesResult = value;
    }

}
