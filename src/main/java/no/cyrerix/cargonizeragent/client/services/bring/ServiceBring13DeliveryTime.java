/*
 * Carries an earliest and a latest delivery time as free-form strings and adds them as the
 * delivery_time_earliest and delivery_time_latest children of the Service XML element. Both are
 * set through setters after construction. toXML writes them verbatim and in that order, with no
 * parsing, ordering or null check.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBring13DeliveryTime extends Service {

    /**
     * Both bounds start as null and are never validated here, so any format passes through, and so
     * does an earliest time that is later than the latest.
     */
    private String deliveryTimeEarliest;

    private String deliveryTimeLatest;

    public ServiceBring13DeliveryTime() {
        super("bring_delivery_time", "Leveringstidspunkt");
    }

    public String getDeliveryTimeEarliest() {
        return this.deliveryTimeEarliest;
    }

    public void setDeliveryTimeEarliest(String deliveryTimeEarliest) {
        this.deliveryTimeEarliest = deliveryTimeEarliest;
    }

    public String getDeliveryTimeLatest() {
        return this.deliveryTimeLatest;
    }

    public void setDeliveryTimeLatest(String deliveryTimeLatest) {
        this.deliveryTimeLatest = deliveryTimeLatest;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        // The earliest bound is appended before the latest, both after whatever Service.toXML
        // already added.
        Element serviceElement = doc.createElement("delivery_time_earliest");
        serviceElement.appendChild(doc.createTextNode(deliveryTimeEarliest));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("delivery_time_latest");
        serviceElement.appendChild(doc.createTextNode(deliveryTimeLatest));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * Lists each field on its own line by reflection, including fields inherited from Service.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
