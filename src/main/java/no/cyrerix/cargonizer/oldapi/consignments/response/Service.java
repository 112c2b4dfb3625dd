/*
 * Holds one service of a consignment: its identifier and, inside a consignment-attributes wrapper,
 * the attribute values set for it. A missing wrapper leaves the array null, so it must be checked
 * before looping.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class Service {

    @XmlElement(name = "identifier")
    private String identifier;

    @XmlElementWrapper(name = "consignment-attributes")
    @XmlElement(name = "consignment-attribute")
    private ConsignmentAttribute[] consignmentAttributes;

    public String getIdentifier() {
        return identifier;
    }

    public ConsignmentAttribute[] getConsignmentAttributes() {
        return consignmentAttributes;
    }
}
