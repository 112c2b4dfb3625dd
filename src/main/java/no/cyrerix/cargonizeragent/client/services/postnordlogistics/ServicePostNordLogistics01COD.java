/*
 * Cash-on-delivery option for PostNord Logistics. It keeps an amount, a java.util.Currency and a
 * KID reference, and toXML adds them to the element that the Service base builds. Unlike the
 * HeltHjem variant, the currency is a typed object with a default, and only its code is written
 * out.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServicePostNordLogistics01COD extends Service {

    private double amount;
    /**
     * Starts as the currency of the Norwegian locale, NOK, so the currency element reads NOK
     * unless setCurrency replaces it.
     */
    private Currency currency = Currency.getInstance(Locale.of("no", "NO"));
    /**
     * Empty by default, so an unset KID still produces a kid element with no text.
     */
    private String kid = "";

    public ServicePostNordLogistics01COD() {
        super("tg_etterkrav", "Etterkrav");
    }

    public String getKID() {
        return kid;
    }

    public void setKID(String kid) {
        this.kid = kid;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Must not be given null, because toXML calls getCurrencyCode on the returned value.
     */
    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Appends amount, currency and kid in that order. The amount goes through Double.toString, so
     * 199.5 becomes 199.5 and 1000 becomes 1000.0. The currency is written as its ISO 4217 code,
     * for example NOK.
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

        serviceElement = doc.createElement("kid");
        serviceElement.appendChild(doc.createTextNode(getKID()));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * Uses reflection to list every field, including inherited ones, one per line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
