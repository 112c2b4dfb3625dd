/*
 * Root type for unmarshalling the agreements list. The agreement elements repeat straight under
 * the root with no wrapper, so a reply containing none leaves the array null rather than empty.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reply of GET /transport_agreements.xml.
 */
@XmlRootElement(name = "transport-agreements")
@XmlAccessorType(XmlAccessType.FIELD)
public class TransportAgreements {

    @XmlElement(name = "transport-agreement")
    private TransportAgreement[] transportAgreements;

    public TransportAgreement[] getTransportAgreements() {
        return transportAgreements;
    }
}
