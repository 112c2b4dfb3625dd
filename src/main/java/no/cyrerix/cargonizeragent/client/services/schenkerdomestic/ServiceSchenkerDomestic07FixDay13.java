/*
 * Fix-day-13 service option that stores a date string and appends it as a date element when
 * serialized.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerDomestic07FixDay13 extends Service {
	private String serviceDate;

	public ServiceSchenkerDomestic07FixDay13() {
		super("schenker_domestic_fix_day_13", "Fix day 13");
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

		// The date element is added unconditionally after the base XML, and its text is the stored
		// string as is, with no format check.
		Element serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(this.serviceDate));
		element.appendChild(serviceElement);

		return element;
	}
}
