/*
 * Holds an amount, an account number and a KID, and writes them as the amount, account_number and
 * kid children of the Service XML element, in that order. The account number comes from the
 * constructor, and amount and KID are set afterwards. A field left alone is still written.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBring01COD extends Service {

    /**
     * Primitive, so an amount that is never set is written as 0.0.
     */
    private double amount;
    private String accountNumber = "";
    /**
     * Starts empty, so if setKID is never called the kid element is present with empty text.
     */
    private String kid = "";

    /**
     * The argument replaces the empty default of accountNumber and is stored without any check.
     */
    public ServiceBring01COD(String acccountNumber) {
        super("bring_oppkrav", "Postoppkrav");
        this.accountNumber = acccountNumber;
    }

    public String getKID() {
        return kid;
    }

    public void setKID(String kid) {
        this.kid = kid;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        Element serviceElement = doc.createElement("amount");
        // Double.toString chooses the text form: 250.0 stays 250.0, but 12500000.0 becomes 1.25E7
        // because values from 10^7 upward use scientific notation.
        serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("account_number");
        serviceElement.appendChild(doc.createTextNode(getAccountNumber()));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("kid");
        serviceElement.appendChild(doc.createTextNode(getKID()));
        element.appendChild(serviceElement);

        return element;
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }
}
