package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCompany complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArrayOfCompany">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Company" type="{http://24sevenOffice.com/webservices}Company" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCompany", propOrder = { "company" })
public class ArrayOfCompany {

    // Entries may be null, because the element is nillable: an xsi:nil Company element unmarshals
    // as a null entry, and a null entry is marshalled as a nil element rather than skipped.
    @XmlElement(name = "Company", nillable = true)
    protected List<Company> company;

    /**
     * Gets the value of the company property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the company property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCompany().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Company }
     *
     *
     */
    public List<Company> getCompany() {
        // The list is created on first access, so this getter never returns null. An empty list
        // writes no Company elements at all.
        if (company == null) {
            company = new ArrayList<Company>();
        }
        return this.company;
    }

}
