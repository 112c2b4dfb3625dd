package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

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
 *         &lt;element ref="{http://24sevenOffice.com/webservices}GetCompaniesResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getCompaniesResult" })
@XmlRootElement(name = "GetCompaniesResponse")
public class GetCompaniesResponse {

    // The explicit name is needed because the element is capitalised and the field is not; without
    // it the result element would not bind and the field would stay null.
    @XmlElement(name = "GetCompaniesResult")
    protected ArrayOfCompany getCompaniesResult;

    /**
     * Gets the value of the getCompaniesResult property.
     * 
     * @return possible object is {@link ArrayOfCompany }
     * 
     */
    public ArrayOfCompany getGetCompaniesResult() {
        // Null here means the response carried no result element, which is not the same as an
        // empty ArrayOfCompany.
        return getCompaniesResult;
    }

    /**
     * Sets the value of the getCompaniesResult property.
     * 
     * @param value allowed object is {@link ArrayOfCompany }
     * 
     */
    public void setGetCompaniesResult(final ArrayOfCompany value) {
        getCompaniesResult = value;
    }

}
