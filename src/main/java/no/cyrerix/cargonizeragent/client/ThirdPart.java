/*
 * A Part for a third party that may pay the freight. It adds a freight-payer flag and an agent
 * number and writes itself as a freight_payer_address element. toXML first lets Part's
 * two-argument toXML fill that element, then appends freight-payer and agent-number children after
 * whatever that call added.
 */
package no.cyrerix.cargonizeragent.client;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ThirdPart extends Part
{

    /**
     * Package-private, so classes in this package can read or write it directly, not only through
     * the accessors.
     */
    boolean isFreightPayer;

    /**
     * Starts as a single space instead of null, so an agent number that was never set is written
     * as " " inside agent-number.
     */
    private String agentNumber = " ";

    public ThirdPart(String name, String country, String postCode) {
        super(name, country, postCode);
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public boolean isFreightPayer() {
        return isFreightPayer;
    }

    public void setFreightPayer(boolean freightPayer) {
        isFreightPayer = freightPayer;
    }

    /**
     * Overrides Part's accessors so that reads and writes use this class's own agentNumber field.
     */
    @Override
    public String getAgentNumber() {
        return agentNumber;
    }

    @Override
    public void setAgentNumber(String agentNumber) {
        this.agentNumber = agentNumber;
    }
    
    protected Element toXML(Document doc) {
        Element element = doc.createElement("freight_payer_address");

        element = toXML(doc, element);

        Element freightPayerElement = doc.createElement("freight-payer");
        // Writes the literal text true or false. A fresh ThirdPart writes false, because the flag
        // defaults to false.
        if (isFreightPayer()) {
            freightPayerElement.appendChild(doc.createTextNode("true"));
        } else {
            freightPayerElement.appendChild(doc.createTextNode("false"));
        }

        Element agentNumberElement = doc.createElement("agent-number");
        agentNumberElement.appendChild(doc.createTextNode(agentNumber));

        element.appendChild(freightPayerElement);
        element.appendChild(agentNumberElement);

        return element;
    }
}
