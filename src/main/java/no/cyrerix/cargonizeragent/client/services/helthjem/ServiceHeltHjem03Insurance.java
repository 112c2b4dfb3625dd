/*
 * Insurance option for HeltHjem shipments. It stores an insured amount and a currency string, and
 * toXML adds both to the element that the Service base produces. Set the values before
 * serialisation, because toXML reads the fields as they are at call time.
 */
package no.cyrerix.cargonizeragent.client.services.helthjem;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceHeltHjem03Insurance extends Service {

    private double amount;
    /**
     * Plain string with no default; toXML copies it into the currency element unchanged.
     */
    private String currency;

    public ServiceHeltHjem03Insurance() {
        super("tg_insurance", "Insurance");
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

    /**
     * Appends amount and then currency to the base element. The amount goes through
     * Double.toString, so 5000 is written as 5000.0.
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

        return element;
    }

    /**
     * Uses reflection to dump all fields, including inherited ones, one per line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
