/*
 * Service subtype carrying one extra text value, tlf. The base constructor gets
 * transportoglager_ring and its label text, and toXML adds tlf as a transportoglager_tlf child
 * under the element the base class builds.
 */
package no.cyrerix.cargonizeragent.client.services.transportlager;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Servicetransportoglager01ring extends Service {

    private String tlf;

    public Servicetransportoglager01ring() {
        super("transportoglager_ring", "Ring før levering");
    }

    /**
     * Lists the class and every non-static, non-transient field, inherited ones included, one per
     * line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getTlf() {
        return tlf;
    }

    public void setTlf(String tlf) {
        this.tlf = tlf;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        // Appended after the base content, so this is the last child of the returned element,
        // holding whatever getTlf returns at serialisation time.
        serviceElement = doc.createElement("transportoglager_tlf");
        serviceElement.appendChild(doc.createTextNode(getTlf()));
        element.appendChild(serviceElement);

        return element;
    }
}
