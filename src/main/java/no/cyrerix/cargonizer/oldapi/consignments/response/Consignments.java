/*
 * Root type for unmarshalling the consignments list. The consignment elements repeat straight
 * under the root with no wrapper, so a reply containing none leaves the array null rather than
 * empty.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reply of GET /consignments.xml: the listed consignments.
 */
@XmlRootElement(name = "consignments")
@XmlAccessorType(XmlAccessType.FIELD)
public class Consignments {

    @XmlElement(name = "consignment")
    private Consignment[] consignment;

    public Consignment[] getConsignment() {
        return consignment;
    }
}
