/*
 * Holds the carrier of a listed transport agreement, with identifier and name as raw text. It
 * mirrors the consignment reply's Carrier but is a separate class in a different package.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Carrier {

    @XmlElement(name = "identifier")
    private String identifier;

    @XmlElement(name = "name")
    private String name;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }
}
