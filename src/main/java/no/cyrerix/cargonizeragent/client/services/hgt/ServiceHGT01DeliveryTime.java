/*
 * Delivery-time option that carries a pickup time and a delivery time as plain strings. toXML adds
 * them to the element that the Service base builds. The strings are never parsed or checked, so
 * the caller decides their format, and both should be set before toXML runs.
 */
package no.cyrerix.cargonizeragent.client.services.hgt;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceHGT01DeliveryTime extends Service {
    /**
     * Written to the requested_pickup_time element, not to an element named after this field.
     */
    private String estimatedPickupTime;
    /**
     * Written to the requested_delivery_time element, not to an element named after this field.
     */
    private String estimatedDeliveryTime;

    public ServiceHGT01DeliveryTime() {
        super("delivery_time", "Leveringstidspunkt");
    }

    /**
     * Uses reflection to list all fields, including those from Service, one per line, for
     * inspection outside the XML.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getEstimatedPickupTime() {
        return estimatedPickupTime;
    }

    public void setEstimatedPickupTime(String estimatedPickupTime) {
        this.estimatedPickupTime = estimatedPickupTime;
    }

    public String getEstimatedDeliveryTime() {
        return estimatedDeliveryTime;
    }

    public void setEstimatedDeliveryTime(String estimatedDeliveryTime) {
        this.estimatedDeliveryTime = estimatedDeliveryTime;
    }

    /**
     * Appends requested_pickup_time and then requested_delivery_time, taking their text directly
     * from the two fields. Neither field has a default, so both must be set before this method
     * runs.
     */
    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        serviceElement = doc.createElement("requested_pickup_time");
        serviceElement.appendChild(doc.createTextNode(estimatedPickupTime));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("requested_delivery_time");
        serviceElement.appendChild(doc.createTextNode(estimatedDeliveryTime));
        element.appendChild(serviceElement);

        return element;
    }

}
