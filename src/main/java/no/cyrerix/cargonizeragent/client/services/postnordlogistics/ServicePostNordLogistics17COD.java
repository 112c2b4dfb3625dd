/*
 * Holds cash-on-delivery payment details as mutable properties and, when serialised, adds them as
 * child elements under the element built by the Service superclass. The setters can be called in
 * any order. The account type and currency must be non-null by the time toXML runs.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import java.util.Currency;
import java.util.Locale;

import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.util.AccountTypeEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServicePostNordLogistics17COD extends Service {
	private double amount;
	/**
	 * Defaults to the currency of the Norwegian locale, which is NOK, so setCurrency is only
	 * needed for other currencies.
	 */
	private Currency currency = Currency.getInstance(Locale.of("no", "NO"));
	private String kid = "";
	/**
	 * Has no default, and toXML calls getCode on it, so leaving it unset makes serialisation throw
	 * a NullPointerException.
	 */
	private AccountTypeEnum accountType;
	private String accountNr = "";
	private String BIC = "";
	private String IBAN = "";
	
	public ServicePostNordLogistics17COD() {
		super("cod", "cod");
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
	public String getKid() {
		return kid;
	}
	public void setKid(String kid) {
		this.kid = kid;
	}
	public AccountTypeEnum getAccountType() {
		return accountType;
	}
	public void setAccountType(AccountTypeEnum accountType) {
		this.accountType = accountType;
	}
	public String getAccountNr() {
		return accountNr;
	}
	public void setAccountNr(String accountNr) {
		this.accountNr = accountNr;
	}
	public String getBIC() {
		return BIC;
	}
	public void setBIC(String bIC) {
		BIC = bIC;
	}
	public String getIBAN() {
		return IBAN;
	}
	public void setIBAN(String iBAN) {
		IBAN = iBAN;
	}

	@Override
	protected Element toXML(Document doc) {
		// Children are added in a fixed order after whatever the superclass already put in the
		// element. The amount text comes from Double.toString, so 150 is written as 150.0 and
		// 12345678 as 1.2345678E7.
		Element element = super.toXML(doc);
		Element serviceElement = doc.createElement("amount");
		serviceElement.appendChild(doc.createTextNode(Double.toString(amount)));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("currency");
		serviceElement.appendChild(doc.createTextNode(getCurrency().getCurrencyCode()));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("transaction_id");
		serviceElement.appendChild(doc.createTextNode(getKid()));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("account_type");
		serviceElement.appendChild(doc.createTextNode(getAccountType().getCode()));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("account_number");
		serviceElement.appendChild(doc.createTextNode(getAccountNr()));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("bic");
		serviceElement.appendChild(doc.createTextNode(getBIC()));
		element.appendChild(serviceElement);
		serviceElement = doc.createElement("iban");
		serviceElement.appendChild(doc.createTextNode(getIBAN()));
		element.appendChild(serviceElement);
		return element;
	}
	
	
	/**
	 * Uses reflection to list every non-static, non-transient field one per line, including those
	 * declared in Service.
	 */
	public String multiLineToString()  {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
}
