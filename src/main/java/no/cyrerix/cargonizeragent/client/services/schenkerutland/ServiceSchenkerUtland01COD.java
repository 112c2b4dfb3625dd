/*
 * Holds the settings of a cash-on-delivery shipment service and writes them into an XML DOM. The
 * constructor fixes the identifier and label in the base Service and gives the optional fields
 * defaults. Setters change them, and toXML reads them at call time, so values must be set before
 * serialization to appear in the output.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerUtland01COD extends Service{

	private double amount;
	private Currency currency;
	private String referenceNumber;
	private String bankGiroNumber;
	private String nameOfPayeee;

	public ServiceSchenkerUtland01COD()
    {
        super("schenker_cod", "Cash On Delivery(COD)");
        // Currency.getInstance on the Norwegian locale resolves to NOK, so a currency that is
        // never set is written as "NOK".
        this.currency = Currency.getInstance(Locale.of("no", "NO"));
        // Empty strings rather than null, so toXML writes empty elements for these fields when
        // they are never set.
        this.referenceNumber = "";
        this.bankGiroNumber = "";
        this.nameOfPayeee = "";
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

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public String getBankGiroNumber() {
		return bankGiroNumber;
	}

	public void setBankGiroNumber(String bankGiroNumber) {
		this.bankGiroNumber = bankGiroNumber;
	}

	public String getNameOfPayee() {
		return nameOfPayeee;
	}

	public void setNameOfPayee(String nameOfPayeee) {
		this.nameOfPayeee = nameOfPayeee;
	}

	@Override
	protected Element toXML(Document doc) {
		// The base element is built first, and the children below are appended in this order,
		// which is the order they take in the output.
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("amount");
		// Double.toString gives "1500.0" for 1500 and scientific form such as "1.0E7" for
		// 10,000,000; an unset amount is written as "0.0".
		serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("currency");
		serviceElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("reference_number");
		serviceElement.appendChild(doc.createTextNode(getReferenceNumber()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("giro_number");
		serviceElement.appendChild(doc.createTextNode(getBankGiroNumber()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("payee");
		serviceElement.appendChild(doc.createTextNode(getNameOfPayee()));
		element.appendChild(serviceElement);

		return element;
	}

	public String multiLineToString() {
		// Lists every field by reflection, one per line, for debugging output.
		return(new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString());
	}
}
