/*
 * Delivery-time service: holds a delivery date and time as caller-supplied strings and writes them
 * as date and time children under the base Service element.
 */
package no.cyrerix.cargonizeragent.client.services.dsv;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * DSV delivery time service
 */
public class ServiceDSV02DeliveryTime extends Service{

	/**
	 * Both are stored as given; no date or time format is parsed or checked here.
	 */
	private String deliveryDate;
	private String deliveryTime;

	public ServiceDSV02DeliveryTime() {
		super("delivery_time", "Leveringstidspunkt");

	}

	/**
	 * Returns each field, found by reflection, on its own line.
	 */
	public String multiLineToString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);
		Element serviceElement;

		// Date goes before time; the field is read directly rather than through its getter, which
		// returns the same value.
		serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(deliveryDate));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("time");
		serviceElement.appendChild(doc.createTextNode(this.deliveryTime));
		element.appendChild(serviceElement);

		return element;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String date) {
		this.deliveryDate = date;
	}

	public String getDeliveryTime() {
		return this.deliveryTime;
	}

	public void setDeliveryTime(String time) {
		this.deliveryTime = time;
	}


}
