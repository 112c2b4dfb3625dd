package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DistributionMethod.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DistributionMethod">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Unchanged"/>
 *     &lt;enumeration value="Print"/>
 *     &lt;enumeration value="EMail"/>
 *     &lt;enumeration value="ElectronicInvoice"/>
 *     &lt;enumeration value="Default"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DistributionMethod")
@XmlEnum
public enum DistributionMethod {
    
    
    /**
     * Does not change the value of this property
     * 
     */
    @XmlEnumValue("Unchanged")
    UNCHANGED("Unchanged"),
    
    /**
     * 24so should print this document through standard envoy channels
     * 
     */
    @XmlEnumValue("Print")
    PRINT("Print"),
    
    /**
     * 24so should send this document through email
     * 
     */
    @XmlEnumValue("EMail")
    E_MAIL("EMail"),
    
    /**
     * Send through the electronic invoice system
     * 
     */
    @XmlEnumValue("ElectronicInvoice")
    ELECTRONIC_INVOICE("ElectronicInvoice"),
    
    /**
     * Use the default setting
     * 
     */
    @XmlEnumValue("Default")
    DEFAULT("Default");
    /**
     * The exact XML text of the constant, which can differ from the Java name, e.g. E_MAIL is
     * "EMail".
     */
    private final String value;
    
    DistributionMethod(String v) {
        value = v;
    }
    
    public String value() {
        return value;
    }
    
    /**
     * Case-sensitive match on the XML text, not on the Java name. An unknown string throws
     * IllegalArgumentException, and so does null, since equals(null) is false for every constant.
     */
    public static DistributionMethod fromValue(String v) {
        for (DistributionMethod c: DistributionMethod.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
}
