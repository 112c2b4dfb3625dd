/*
 * Pickup-time service that stores a pickup date and time as strings. In toXML it appends them as
 * date and time children to the element from Service.toXML.
 */
package no.cyrerix.cargonizeragent.client.services.dsv;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Pickup time service.
 * Specifies the date and time for pickup.
 */
public class ServiceDSV03PickupTime extends Service {

	/**
	 * Strings are kept exactly as set; their format is left to the caller.
	 */
	private String pickupDate;
	private String pickupTime;

	public ServiceDSV03PickupTime() {
		super("pickup_time", "Pickup Time");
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


		// Uses the same child names, date and time, as the delivery-time service, in the same
		// order with date first.
		serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(this.getPickupDate()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("time");
		serviceElement.appendChild(doc.createTextNode(this.getPickupTime()));
		element.appendChild(serviceElement);

		return element;
	}

	/**
	 *
	 * @return
	 *     The pickupDate
	 */
	public String getPickupDate() {
	return pickupDate;
}

	/**
	 *
	 * @param pickupyDate
	 *     The pickup_date
	 */
	public void setPickupDate(String pickupyDate) {
		this.pickupDate = pickupyDate;
	}

	/**
	 *
	 * @return
	 *     The pickupTime
	 */
	public String getPickupTime() {
		return pickupTime;
	}

	/**
	 *
	 * @param pickupTime
	 *     The pickup_time
	 */
	public void setPickupTime(String pickupTime) {
		this.pickupTime = pickupTime;
	}


}
