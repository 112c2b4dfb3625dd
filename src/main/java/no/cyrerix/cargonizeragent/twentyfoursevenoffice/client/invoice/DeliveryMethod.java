package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.invoice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DeliveryMethod complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DeliveryMethod">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Id" minOccurs="0"/>
 *         &lt;element ref="{http://24sevenOffice.com/webservices}Description" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeliveryMethod", propOrder = { "id", "description" })
public class DeliveryMethod {

    // The default applies only when an Id element is present but empty during unmarshalling; an
    // absent element still leaves the field null. The default equals Integer.MIN_VALUE, so checks
    // for a given id must handle both null and that value.
    @XmlElement(name = "Id", defaultValue = "-2147483648")
    protected Integer id;
    // As with Id, the default is used only for a present, empty element; an absent one leaves
    // null.
    @XmlElement(name = "Description", defaultValue = "")
    protected String description;

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setId(final Integer value) {
        id = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setDescription(final String value) {
        description = value;
    }

}
