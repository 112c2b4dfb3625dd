/*
 * Holds the transport agreement attached to a consignment: its id, number, description and
 * carrier. Unlike its namesake in the transportagreements package, it has no product list, and its
 * carrier is this package's own Carrier.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class TransportAgreement {

    @XmlElement(name = "id")
    private Integer id;

    @XmlElement(name = "number")
    private String number;

    @XmlElement(name = "description")
    private String description;

    @XmlElement(name = "carrier")
    private Carrier carrier;

    public Integer getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public Carrier getCarrier() {
        return carrier;
    }
}
