/*
 * Giro payment option for PostNord Logistics, passed to Service as tg_giro. It holds an amount, a
 * Currency, a KID and an account number. toXML appends these four values to the element that the
 * Service base builds, in the same order as the fields. The amount, currency and KID have
 * defaults, but the account number must be set before serialisation.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServicePostNordLogistics02DeliveryReservations extends Service {

    private double amount;
    /**
     * Defaults to the currency of the Norwegian locale, NOK; toXML writes only its currency code.
     */
    private Currency currency = Currency.getInstance(Locale.of("no", "NO"));
    /**
     * Empty by default, so an unset KID still produces a kid element, with empty text.
     */
    private String kid = "";
    /**
     * No default value; toXML places it in account_number as given.
     */
    private String accountNumber;

    public ServicePostNordLogistics02DeliveryReservations() {
        super("tg_giro", "Giro");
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

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Appends amount, currency, kid and account_number to the base element in that order. For
     * example, an amount of 300 with the default currency gives the text 300.0 and NOK.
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
        serviceElement.appendChild(doc.createTextNode(getKid()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("account_number");
        serviceElement.appendChild(doc.createTextNode(getAccountNumber()));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * Uses reflection to list every field, including those from Service, one per line.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
