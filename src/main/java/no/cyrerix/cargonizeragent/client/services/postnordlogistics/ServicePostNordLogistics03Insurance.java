/*
 * Insurance option for PostNord Logistics that stores an insured amount and a typed Currency.
 * toXML adds both to the element that the Service base builds. The currency is NOK unless it is
 * replaced, so only the amount normally needs to be set.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServicePostNordLogistics03Insurance extends Service {

    private double amount;
    /**
     * Initialised from the Norwegian locale to NOK; only its ISO code reaches the XML.
     */
    private Currency currency = Currency.getInstance(Locale.of("no", "NO"));

    public ServicePostNordLogistics03Insurance() {
        super("tg_insurance", "Insurance");
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Must not be given null, because toXML calls getCurrencyCode on this value.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Appends amount and then currency. For example, an amount of 10000 with the default currency
     * is written as 10000.0 and NOK.
     */
    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        Element serviceElement;

        serviceElement = doc.createElement("amount");
        serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("currency");
        serviceElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * Uses reflection to list all fields, including inherited ones, one per line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
