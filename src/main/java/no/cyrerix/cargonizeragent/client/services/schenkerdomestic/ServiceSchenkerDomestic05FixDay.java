/*
 * Fix-day service option that carries a date string and adds it as a date child element in its
 * XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerDomestic05FixDay extends Service {
	private String serviceDate;

	public ServiceSchenkerDomestic05FixDay() {
		super("schenker_domestic_fix_day", "Fix day");
	}

	public String getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(String serviceDate) {
		this.serviceDate = serviceDate;
	}

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);

		// The date element is appended on every call, after whatever Service.toXML builds, with
		// the text exactly as stored and no parsing or format check.
		Element serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(this.serviceDate));
		element.appendChild(serviceElement);

		return element;
	}
}
