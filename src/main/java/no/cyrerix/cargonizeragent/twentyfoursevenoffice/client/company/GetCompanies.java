package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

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
 *         &lt;element name="returnProperties" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "searchParams", "returnProperties" })
@XmlRootElement(name = "GetCompanies")
public class GetCompanies {

    // Neither field has @XmlElement, so with FIELD access each maps to an element named exactly
    // after the field, in propOrder sequence; renaming a field renames the element sent on the
    // wire.
    protected CompanySearchParameters searchParams;
    // Null leaves the element out of the request altogether, which minOccurs="0" allows.
    protected ArrayOfString returnProperties;

    /**
     * Gets the value of the searchParams property.
     * 
     * @return possible object is {@link CompanySearchParameters }
     * 
     */
    public CompanySearchParameters getSearchParams() {
        return searchParams;
    }

    /**
     * Sets the value of the searchParams property.
     * 
     * @param value allowed object is {@link CompanySearchParameters }
     * 
     */
    public void setSearchParams(final CompanySearchParameters value) {
        searchParams = value;
    }

    /**
     * Gets the value of the returnProperties property.
     * 
     * @return possible object is {@link ArrayOfString }
     * 
     */
    public ArrayOfString getReturnProperties() {
        return returnProperties;
    }

    /**
     * Sets the value of the returnProperties property.
     * 
     * @param value allowed object is {@link ArrayOfString }
     * 
     */
    public void setReturnProperties(final ArrayOfString value) {
        returnProperties = value;
    }

}
