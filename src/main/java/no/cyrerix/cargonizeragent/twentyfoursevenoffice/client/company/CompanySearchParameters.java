package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.ArrayOfInt;

/**
 * <p>
 * Java class for CompanySearchParameters complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="CompanySearchParameters">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ExternalId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CompanyId" type="{http://www.w3.org/2001/XMLSchema}int" default="-2147483648"/>
 *         &lt;element name="CompanyIds" type="{http://24sevenOffice.com/webservices}ArrayOfInt" minOccurs="0"/>
 *         &lt;element name="CompanyName" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="ChangedAfter" type="{http://www.w3.org/2001/XMLSchema}dateTime" default="0001-01-01T00:00:00"/>
 *         &lt;element name="CompanyEmail" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="CompanyPhone" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *         &lt;element name="OrganizationNumber" type="{http://www.w3.org/2001/XMLSchema}string" default=""/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CompanySearchParameters", propOrder = { "externalId", "companyId", "companyIds", "companyName", "changedAfter", "companyEmail", "companyPhone", "organizationNumber" })
public class CompanySearchParameters {

    // A new instance has every field null and writes an empty parameters element. Only the fields
    // that have been set are written. ExternalId, unlike the other strings, has no schema default.
    @XmlElement(name = "ExternalId")
    protected String externalId;
    // The default -2147483648 equals Integer.MIN_VALUE. JAXB applies it only to an element that is
    // present but empty, so a null companyId simply omits CompanyId.
    @XmlElement(name = "CompanyId", defaultValue = "-2147483648")
    protected Integer companyId;
    // The ArrayOfInt passed to setCompanyIds is stored by reference, not copied. Null leaves
    // CompanyIds out.
    @XmlElement(name = "CompanyIds")
    protected ArrayOfInt companyIds;
    @XmlElement(name = "CompanyName", defaultValue = "")
    protected String companyName;
    // A calendar with no time zone is written without an offset, like the 0001-01-01T00:00:00
    // default. The setter keeps the caller's calendar, so changing it later alters this search.
    @XmlElement(name = "ChangedAfter", defaultValue = "0001-01-01T00:00:00")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar changedAfter;
    // Null omits CompanyEmail, while any non-null value writes the element.
    @XmlElement(name = "CompanyEmail", defaultValue = "")
    protected String companyEmail;
    @XmlElement(name = "CompanyPhone", defaultValue = "")
    protected String companyPhone;
    @XmlElement(name = "OrganizationNumber", defaultValue = "")
    protected String organizationNumber;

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
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCompanyId() {
        // This may be null when never set, so unboxing to int throws NullPointerException.
        return companyId;
    }

    /**
     * Sets the value of the companyId property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setCompanyId(Integer value) {
        this.companyId = value;
    }

    /**
     * Gets the value of the companyIds property.
     *
     * @return possible object is {@link ArrayOfInt }
     *
     */
    public ArrayOfInt getCompanyIds() {
        return companyIds;
    }

    /**
     * Sets the value of the companyIds property.
     *
     * @param value
     *            allowed object is {@link ArrayOfInt }
     *
     */
    public void setCompanyIds(ArrayOfInt value) {
        this.companyIds = value;
    }

    /**
     * Gets the value of the companyName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCompanyName() {
        return companyName;
    }

    /**
     * Sets the value of the companyName property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCompanyName(String value) {
        this.companyName = value;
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
     * Gets the value of the companyEmail property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCompanyEmail() {
        return companyEmail;
    }

    /**
     * Sets the value of the companyEmail property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCompanyEmail(String value) {
        this.companyEmail = value;
    }

    /**
     * Gets the value of the companyPhone property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCompanyPhone() {
        return companyPhone;
    }

    /**
     * Sets the value of the companyPhone property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCompanyPhone(String value) {
        this.companyPhone = value;
    }

    /**
     * Gets the value of the organizationNumber property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOrganizationNumber() {
        return organizationNumber;
    }

    /**
     * Sets the value of the organizationNumber property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setOrganizationNumber(String value) {
        this.organizationNumber = value;
    }

}
