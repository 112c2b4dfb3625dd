/*
 * Holds one allowed value of an attribute. The description comes from an XML attribute on the
 * value element and the content from that element's text, so one element fills both fields.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
public class Value {

    @XmlAttribute(name = "description")
    private String description;

    @XmlValue
    private String content;

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }
}
