/*
 * Plus pick-up option that stores a date string and writes it as a date element in its XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerDomestic16PlusPickup extends Service {
	private String serviceDate;

	public ServiceSchenkerDomestic16PlusPickup() {
		super("schenker_domestic_plus_pickup", "Plus pick-up");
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

		// Added on every call after the Service elements, with the stored date text copied as is
		// and no validation.
		Element serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(this.serviceDate));
		element.appendChild(serviceElement);

		return element;
	}
}
