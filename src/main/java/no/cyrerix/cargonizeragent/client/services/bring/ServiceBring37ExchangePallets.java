/*
 * Holds a pallet count and writes it as a numof_pallets child of the Service XML element. The
 * count comes from the constructor and can be changed with setnumber before toXML runs.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBring37ExchangePallets extends Service {

    /**
     * The initial value 1 is replaced by the constructor argument, because the only constructor
     * always assigns this field.
     */
    private Integer number = 1;

    public ServiceBring37ExchangePallets(Integer number) {
        super("bring_utvekslingspaller", "Utvekslingspaller");
        this.number = number;
    }

    public Integer getnumber() {
        return number;
    }

    public void setnumber(Integer number) {
        this.number = number;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML( doc);

        Element serviceElement = doc.createElement("numof_pallets");
        // Integer.toString unboxes number, so a null count throws NullPointerException here; a
        // count of 3 is written as the text 3.
        serviceElement.appendChild(doc.createTextNode(Integer.toString(number)));
        element.appendChild(serviceElement);

        return element;
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
