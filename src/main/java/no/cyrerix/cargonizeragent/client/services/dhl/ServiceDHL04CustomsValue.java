/*
 * Writes an amount, a currency and a paying customer number as children of the Service XML element
 * for "dhl_express_customs_value". Callers set the values through the setters. toXML then appends
 * amount, currency and paid_by_custno in that order.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDHL04CustomsValue extends Service {

    private double amount;
    /**
     * No default is assigned here, so this stays null until setCurrency is called.
     */
    private String currency;
    private String paidByCustno;

    public ServiceDHL04CustomsValue() {
        super("dhl_express_customs_value", "Tollverdi");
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

    public String getPaidByCustno() {
        return paidByCustno;
    }

    public void setPaidByCustno(String paidByCustno) {
        this.paidByCustno = paidByCustno;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        Element serviceElement = doc.createElement("amount");
        // Double.toString is used, so an amount of 250 is written as "250.0".
        serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("currency");
        // The currency is lowercased before it is written, so "NOK" becomes "nok". The null check
        // keeps an unset currency from throwing on toLowerCase.
        serviceElement.appendChild(doc.createTextNode(getCurrency() == null ? null : getCurrency().toLowerCase()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("paid_by_custno");
        serviceElement.appendChild(doc.createTextNode(paidByCustno));
        element.appendChild(serviceElement);

        return element;
    }

}
