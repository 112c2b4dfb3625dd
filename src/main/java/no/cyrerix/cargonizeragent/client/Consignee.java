/*
 * Writes the receiving party of a consignment. toXML starts a consignee element, lets Part fill in
 * the shared address fields, then adds the freight payer elements when this party pays.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The receiver of a consignment, written as "consignee". When the consignee pays the freight,
 * the shared Part XML (which holds the customer number) is followed by "freight-payer" and, when
 * set, "agent-number".
 */
public class Consignee extends Part {

    public Consignee(String name, String country, String postCode) {
        super(name, country, postCode);
    }

    protected Element toXML(Document doc) {
        Element element = doc.createElement("consignee");
        element = toXML(doc, element);
        // An agent number is written only together with freight-payer, and only when it is not
        // blank (null, empty or whitespace).
        if (isFreightPayer()) {
            Element freightPayerElement = doc.createElement("freight-payer");
            freightPayerElement.appendChild(doc.createTextNode("true"));
            element.appendChild(freightPayerElement);
            if (StringUtils.isNotBlank(getAgentNumber())) {
                Element agentNumberElement = doc.createElement("agent-number");
                agentNumberElement.appendChild(doc.createTextNode(getAgentNumber()));
                element.appendChild(agentNumberElement);
            }
        }
        return element;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including those declared in Part, one per line.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
