package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>Java class for Credential complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Credential">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ApplicationId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="IdentityId" type="{http://www.w3.org/2001/XMLSchema}string" default="00000000-0000-0000-0000-000000000000"/>
 *         &lt;element name="Password" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Username" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credential", propOrder = {
    "applicationId",
    "identityId",
    "password",
    "username"
})
public class Credential {
    // required=true is schema metadata only. Nothing in this class fills in a value, so callers
    // must set the application id.
    @XmlElement(name = "ApplicationId", required = true)
    protected String applicationId;
    // JAXB applies this default only when unmarshalling an IdentityId element that is present but
    // empty. A newly constructed Credential still has identityId null.
    @XmlElement(name = "IdentityId", defaultValue = "00000000-0000-0000-0000-000000000000")
    protected String identityId;
    @XmlElement(name = "Password")
    protected String password;
    @XmlElement(name = "Username")
    protected String username;
    
    /**
     * Gets the value of the applicationId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplicationId() {
        return applicationId;
    }
    
    /**
     * Sets the value of the applicationId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplicationId(String value) {
        this.applicationId = value;
    }
    
    /**
     * Gets the value of the identityId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentityId() {
        return identityId;
    }
    
    /**
     * Sets the value of the identityId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentityId(String value) {
        this.identityId = value;
    }

    public String getPassword() {
        return password;
    }
    
    public void setPassword(String value) {
        this.password = value;
    }

    public String getUsername() {
        return username;
    }
    
    public void setUsername(String value) {
        this.username = value;
    }

    // Lists every field by reflection, password and username included, one per line.
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
