/*
 * Fix-day pick-up option that keeps a date string and serializes it as a date child element.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerDomestic09FixDayPickup extends Service {
	private String serviceDate;

	public ServiceSchenkerDomestic09FixDayPickup() {
		super("schenker_domestic_fix_day_pickup", "Fix day pick-up");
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

		// The date element is always appended after the inherited elements, and its text is the
		// stored value exactly as set, with no format check.
		Element serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(this.serviceDate));
		element.appendChild(serviceElement);

		return element;
	}
}
