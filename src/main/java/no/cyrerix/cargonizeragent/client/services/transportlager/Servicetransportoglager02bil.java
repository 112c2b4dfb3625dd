/*
 * Service subtype carrying one extra text value, regNr. The base constructor gets
 * transportoglager_bil and the label Transportmiddel, and toXML adds regNr as a
 * transportoglager_regnr child under the element the base class builds.
 */
package no.cyrerix.cargonizeragent.client.services.transportlager;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Servicetransportoglager02bil extends Service {

    private String regNr;

    public Servicetransportoglager02bil() {
        super("transportoglager_bil", "Transportmiddel");
    }

    /**
     * Lists the class and every non-static, non-transient field, inherited ones included, one per
     * line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getRegNr() {
        return regNr;
    }

    public void setRegNr(String regNr) {
        this.regNr = regNr;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        // Appended after the base content, so this is the last child of the returned element,
        // holding whatever getRegNr returns at serialisation time.
        serviceElement = doc.createElement("transportoglager_regnr");
        serviceElement.appendChild(doc.createTextNode(getRegNr()));
        element.appendChild(serviceElement);

        return element;
    }
}
