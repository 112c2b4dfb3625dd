/*
 * Marks a party as the notify address: it names the DOM element notify_address, leaves filling it
 * to the inherited toXML(doc, element) and returns that result; toString dumps every field on
 * separate lines.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NotifyAddressPart extends Part {

    public NotifyAddressPart(String name, String country, String postCode) {
        super(name, country, postCode);
    }

    protected Element toXML(Document doc) {
        Element element = doc.createElement("notify_address");
        return toXML(doc, element);
    }

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
