/*
 * Models a delivery date option that holds one date string. The string is filled in through
 * setDeliveryDate and written as a date child by toXML.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN65DeliveryDate extends Service
{
	private String deliveryDate;

	/**
	 * Leaves the date unset; setDeliveryDate supplies it.
	 */
	public Bring2ServiceN65DeliveryDate()
	{
		super("bring2_delivery_date", "Utkjøringsdato");
	}

	public String getDeliveryDate()
	{
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}

	/**
	 * Appends a date child to the base element, holding the stored string exactly as given.
	 */
	protected Element toXML(Document doc)
	{
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("date");
		serviceElement.appendChild(doc.createTextNode(deliveryDate));
		element.appendChild(serviceElement);

		return element;
	}

	/**
	 * Lists the date field and the inherited Service fields one per line through reflection.
	 */
	public String multiLineToString()
	{
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
}
