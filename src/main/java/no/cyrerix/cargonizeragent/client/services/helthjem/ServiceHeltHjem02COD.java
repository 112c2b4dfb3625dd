/*
 * Cash-on-delivery option for HeltHjem shipments. It holds an amount, a currency string and a KID
 * reference, and adds them as child elements to the element that the Service base builds. Callers
 * fill the fields through the setters before toXML runs, because the XML is built from whatever
 * values are set at that moment.
 */
package no.cyrerix.cargonizeragent.client.services.helthjem;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceHeltHjem02COD extends Service {

    private double amount;
    /**
     * Free-form string with no default; toXML writes it into the currency element as given.
     */
    private String currency;
    /**
     * Starts as the empty string, so a KID that is never set still produces a kid element, with
     * empty text.
     */
    private String kid = "";

    public ServiceHeltHjem02COD() {
        super("tg_etterkrav", "Etterkrav");
    }

    public String getKID() {
        return kid;
    }

    public void setKID(String kid) {
        this.kid = kid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Takes the element from Service.toXML and appends amount, currency and kid children in that
     * order. The amount is formatted with Double.toString, so 250 becomes 250.0 and 12345678
     * becomes 1.2345678E7.
     */
    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        serviceElement = doc.createElement("amount");
        serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("currency");
        serviceElement.appendChild(doc.createTextNode(getCurrency()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("kid");
        serviceElement.appendChild(doc.createTextNode(getKID()));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * Uses reflection to list every field, including the ones inherited from Service, one per
     * line. This output is separate from the XML that toXML builds.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
