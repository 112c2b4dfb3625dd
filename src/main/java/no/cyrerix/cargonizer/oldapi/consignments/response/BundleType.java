/*
 * Wraps the single identifier element inside a bundle's bundle-type. A bundle's type code is read
 * as getBundleType().getIdentifier(), which gives null when either level is absent.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class BundleType {

    @XmlElement(name = "identifier")
    private String identifier;

    public String getIdentifier() {
        return identifier;
    }
}
