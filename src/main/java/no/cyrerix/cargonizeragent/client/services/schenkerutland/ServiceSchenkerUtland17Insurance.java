/*
 * Holds an insurance service with an amount and a currency and writes both into an XML DOM. toXML
 * extends the base Service element with an amount child and then a currency child, reading the
 * fields at call time.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerUtland17Insurance extends Service {

	private double amount;
	private Currency currency;

	public ServiceSchenkerUtland17Insurance(){
		super("schenker_insurance", "Insurance");
		// Resolves to NOK from the Norwegian locale, so an unset currency is written as "NOK"; the
		// amount starts at 0.0.
		this.currency = Currency.getInstance(Locale.of("no", "NO"));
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

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("amount");
		// Double.toString writes 2500 as "2500.0" and switches to scientific form, such as
		// "1.0E7", from ten million upward.
		serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("currency");
		// Only the ISO code, such as "NOK" or "EUR", is written, not the symbol or name.
		serviceElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
		element.appendChild(serviceElement);

		return element;
	}

	public String multiLineToString() {
		return(new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString());
	}
}
