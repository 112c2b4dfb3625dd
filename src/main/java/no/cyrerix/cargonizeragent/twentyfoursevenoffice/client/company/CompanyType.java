package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CompanyType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="CompanyType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="None"/>
 *     &lt;enumeration value="Lead"/>
 *     &lt;enumeration value="Consumer"/>
 *     &lt;enumeration value="Business"/>
 *     &lt;enumeration value="Supplier"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "CompanyType")
@XmlEnum
public enum CompanyType {

    /**
     * The XmlEnumValue text, not the Java name, goes on the wire. For example, CONSUMER is written
     * and read as Consumer.
     */
    @XmlEnumValue("None")
    NONE("None"), @XmlEnumValue("Lead")
    LEAD("Lead"), @XmlEnumValue("Consumer")
    CONSUMER("Consumer"), @XmlEnumValue("Business")
    BUSINESS("Business"), @XmlEnumValue("Supplier")
    SUPPLIER("Supplier");
    private final String value;

    CompanyType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The match is exact and case-sensitive. consumer, CONSUMER or null all throw
     * IllegalArgumentException, because nothing equals them.
     */
    public static CompanyType fromValue(String v) {
        for (CompanyType c: CompanyType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
