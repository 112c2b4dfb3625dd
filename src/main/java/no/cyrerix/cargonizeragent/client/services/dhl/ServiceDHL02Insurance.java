/*
 * Adds an amount and a currency to the XML element that Service produces for
 * "dhl_express_insurance". They are written as the child elements amount and currency, in that
 * order.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDHL02Insurance extends Service {

    private double amount;
    private String currency;

    public ServiceDHL02Insurance() {
        super("dhl_express_insurance", "Forsikring");
        // Starts as an empty string, so toXML writes an empty currency element when setCurrency is
        // never called.
        currency = "";
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        Element serviceElement = doc.createElement("amount");
        // Double.toString always writes a decimal part, so an amount of 1500 appears as "1500.0".
        serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("currency");
        serviceElement.appendChild(doc.createTextNode(getCurrency()));
        element.appendChild(serviceElement);

        return element;
    }

}
