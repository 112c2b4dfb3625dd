/*
 * A cash-on-delivery Service subclass that holds a currency, an amount, an account number and a
 * reference. It writes these four values as child elements under the element the base class
 * builds. Callers fill the fields through the setters before serialization; the fields not set
 * keep their defaults.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN04COD extends Service {
    /**
     * Defaults to the currency of the Norwegian locale (NOK), so an amount set without setCurrency
     * is serialized with that code.
     */
    private Currency currency = Currency.getInstance(Locale.of("no", "NO"));
    /**
     * A primitive double, so an unset amount is 0.0 and is written as "0.0".
     */
    private double amount;
    /**
     * Starts as an empty string rather than null, so an unset account still gives an empty
     * "account" element.
     */
    private String accountNumber = "";
    private String reference = "";

    public Bring2ServiceN04COD() {
        super("bring2_cash_on_delivery", "Bet.ved utlev. (COD)");

    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * No null check is made here, but toXML calls getCurrencyCode on this value, so a null
     * currency fails during serialization.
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

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Override
    protected Element toXML(Document doc) {
        // The four children are appended after whatever the base element already contains, in the
        // fixed order amount, currency, account, reference.
        Element element = super.toXML(doc);

        Element amountElement = doc.createElement("amount");
        // Double.toString always writes at least one decimal and switches to exponent form for
        // large values. For example, 150 becomes "150.0" and 10000000 becomes "1.0E7", and the
        // text goes out in that form.
        amountElement.appendChild(doc.createTextNode(Double.toString(this.amount)));
        element.appendChild(amountElement);

        Element currencyElement = doc.createElement("currency");
        // Writes the ISO 4217 code, so the default currency is written as "NOK".
        currencyElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
        element.appendChild(currencyElement);

        Element accountElement = doc.createElement("account");
        accountElement.appendChild(doc.createTextNode(getAccountNumber()));
        element.appendChild(accountElement);

        Element referenceElement = doc.createElement("reference");
        referenceElement.appendChild(doc.createTextNode(getReference()));
        element.appendChild(referenceElement);

        return element;
    }

    /**
     * Reflection lists every field one per line, inherited ones included, for debugging output.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
