/*
 * Models a delivery time window as earliest and latest strings. The constructor takes only the
 * latest time, and the earliest is set through its setter. toXML writes both times under the base
 * Service element. The child names match those used for pickup, so only the service code tells the
 * two windows apart.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN48TimeWindowDelivery extends Service
{
	private String deliveryTimeEarliest;
	private String deliveryTimeLatest;

	/**
	 * Sets only the latest time here, the reverse of the pickup window; the earliest time comes
	 * through setDeliveryTimeEarliest.
	 */
	public Bring2ServiceN48TimeWindowDelivery(String deliveryTimeLatest)
	{
		super("bring2_time_window_delivery", "Tidsvindu for levering");

		this.deliveryTimeLatest = deliveryTimeLatest;
	}

	public String getDeliveryTimeEarliest()
	{
		return deliveryTimeEarliest;
	}

	public void setDeliveryTimeEarliest(String deliveryTimeEarliest)
	{
		this.deliveryTimeEarliest = deliveryTimeEarliest;
	}

	public String getDeliveryTimeLatest()
	{
		return deliveryTimeLatest;
	}

	public void setDeliveryTimeLatest(String deliveryTimeLatest)
	{
		this.deliveryTimeLatest = deliveryTimeLatest;
	}

	/**
	 * Appends earliest and then latest as children of the base element, each holding its stored
	 * string unchanged.
	 */
	protected Element toXML(Document doc)
	{
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("earliest");
		serviceElement.appendChild(doc.createTextNode(deliveryTimeEarliest));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("latest");
		serviceElement.appendChild(doc.createTextNode(deliveryTimeLatest));
		element.appendChild(serviceElement);

		return element;
	}

	/**
	 * Lists the window fields and the inherited Service fields one per line through reflection.
	 */
	public String multiLineToString()
	{
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
}
