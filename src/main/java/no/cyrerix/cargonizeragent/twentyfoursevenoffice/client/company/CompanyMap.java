package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CompanyMap complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CompanyMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MapType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="ExternalId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CompanyId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanyMap", propOrder = { "mapType", "externalId", "companyId" })
public class CompanyMap {

    // This is a primitive int, so MapType is always written, as 0 when never set. There is no
    // absent state like the Integer fields in Company have.
    @XmlElement(name = "MapType")
    protected int mapType;
    // This is the only optional element in the type. Null leaves ExternalId out, and a response
    // without it leaves the field null.
    @XmlElement(name = "ExternalId")
    protected String externalId;
    // Like mapType, CompanyId is always written, and it goes out as 0 when never set.
    @XmlElement(name = "CompanyId")
    protected int companyId;

    /**
     * Gets the value of the mapType property.
     *
     */
    public int getMapType() {
        return mapType;
    }

    /**
     * Sets the value of the mapType property.
     *
     */
    public void setMapType(int value) {
        this.mapType = value;
    }

    /**
     * Gets the value of the externalId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getExternalId() {
        return externalId;
    }

    /**
     * Sets the value of the externalId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setExternalId(String value) {
        this.externalId = value;
    }

    /**
     * Gets the value of the companyId property.
     *
     */
    public int getCompanyId() {
        return companyId;
    }

    /**
     * Sets the value of the companyId property.
     *
     */
    public void setCompanyId(int value) {
        this.companyId = value;
    }

}
