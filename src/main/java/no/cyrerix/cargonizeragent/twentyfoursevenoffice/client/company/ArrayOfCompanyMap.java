package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfCompanyMap complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ArrayOfCompanyMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CompanyMap" type="{http://24sevenOffice.com/webservices}CompanyMap" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCompanyMap", propOrder = { "companyMap" })
public class ArrayOfCompanyMap {

    // Entries may be null, because the element is nillable: an xsi:nil CompanyMap element
    // unmarshals as a null entry, and a null entry is marshalled as a nil element rather than
    // skipped.
    @XmlElement(name = "CompanyMap", nillable = true)
    protected List<CompanyMap> companyMap;

    /**
     * Gets the value of the companyMap property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the companyMap property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getCompanyMap().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link CompanyMap }
     *
     *
     */
    public List<CompanyMap> getCompanyMap() {
        // The list is created on first access, so this getter never returns null. An empty list
        // writes no CompanyMap elements at all.
        if (companyMap == null) {
            companyMap = new ArrayList<CompanyMap>();
        }
        return this.companyMap;
    }

}
