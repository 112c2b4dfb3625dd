package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HasSessionResult" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hasSessionResult"
})
@XmlRootElement(name = "HasSessionResponse")
public class HasSessionResponse {
    // Primitive boolean, so a missing HasSessionResult element reads back as false, the same as an
    // explicit false.
    @XmlElement(name = "HasSessionResult")
    protected boolean hasSessionResult;
    
    /**
     * Gets the value of the hasSessionResult property.
     * 
     */
    public boolean isHasSessionResult() {
        return hasSessionResult;
    }
    
    /**
     * Sets the value of the hasSessionResult property.
     * 
     */
    public void setHasSessionResult(boolean value) {
        this.hasSessionResult = value;
    }

    // Reflection output over all fields, one per line.
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
