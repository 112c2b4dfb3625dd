/*
 * Adds an optional type child to the Service XML element. The type starts as an empty string and
 * can be changed with setType before toXML runs.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBring32Priority extends Service {

    private String type = "";

    public ServiceBring32Priority() {
        super( "bring_priority", "Prioritet");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        // isNotBlank rejects null, empty and whitespace-only values, so the default "" or
        // setType("  ") produces no type element at all.
        if (StringUtils.isNotBlank(getType())) {
            Element serviceElement = doc.createElement("type");
            serviceElement.appendChild(doc.createTextNode(getType()));
            element.appendChild(serviceElement);
        }

        return element;
    }
}
