/*
 * Delivery-guide option that carries one delivery number string and adds it to the element that
 * the Service base produces.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServicePostNord01DeliveryGuide extends Service {

    private String deliveryNr;

    public ServicePostNord01DeliveryGuide() {
        super("postnord_leveransanvisning", "Leveransanvisning");
    }

    public String getDeliveryNr() {
        return deliveryNr;
    }

    public void setDeliveryNr(String deliveryNr) {
        this.deliveryNr = deliveryNr;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        // The element is named leverans_nr. Its text is deliveryNr exactly as set, and that field
        // has no default.
        serviceElement = doc.createElement("leverans_nr");
        serviceElement.appendChild(doc.createTextNode(deliveryNr));
        element.appendChild(serviceElement);

        return element;
    }

}
