/*
 * A Part written as a delivery_address XML element, with the inherited toXML(doc, element) filling
 * that element in, and printed as a reflection-based multi-line field dump.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DeliveryPart extends Part {

    public DeliveryPart(String name, String country, String postCode) {
        super(name, country, postCode);
    }

    protected Element toXML(Document doc) {
        Element element = doc.createElement("delivery_address");
        return toXML(doc, element);
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
