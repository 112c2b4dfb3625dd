/*
 * A Service subclass that carries one free-text date value and adds it to the XML built by the
 * base class. The caller sets the date through the setter before serialization. toXML then appends
 * a single "date" child to the element that Service produces.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBring44DeliveryDate extends Service {

    /**
     * Stored as a plain String with no parsing or format check, so the text set here is written to
     * the XML unchanged.
     */
    private String deliveryDate;

    public ServiceBring44DeliveryDate() {
        super("bring_delivery_date", "Utkjøringsdato");

    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }


    @Override
    protected Element toXML(Document doc) {
        // The base element is built first because the date child is appended to it. Any content
        // the base class writes therefore comes before "date".
        Element element = super.toXML(doc);

        // If setDeliveryDate was never called, the field is still null and that null is passed to
        // createTextNode.
        Element cidElement = doc.createElement("date");
        cidElement.appendChild(doc.createTextNode(this.deliveryDate));
        element.appendChild(cidElement);
        return element;
    }

    /**
     * Reflection lists every field, including the inherited ones, one per line, for debugging
     * output.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
