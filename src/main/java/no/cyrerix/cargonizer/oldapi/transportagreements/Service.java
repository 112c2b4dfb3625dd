/*
 * Describes one service a product offers: its identifier, its name, the consignee countries it may
 * not be used for, and the attributes it accepts. Both lists sit in wrapper elements and stay null
 * when their wrapper is missing. The countries hold raw codes, and no comparison with a consignee
 * country happens here.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class Service {

    @XmlElement(name = "identifier")
    private String identifier;

    @XmlElement(name = "name")
    private String name;

    @XmlElementWrapper(name = "disallowed-consignee-countries")
    @XmlElement(name = "country")
    private Country[] disallowedConsigneeCountries;

    @XmlElementWrapper(name = "attributes")
    @XmlElement(name = "attribute")
    private Attribute[] attributes;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public Country[] getDisallowedConsigneeCountries() {
        return disallowedConsigneeCountries;
    }

    public Attribute[] getAttributes() {
        return attributes;
    }
}
