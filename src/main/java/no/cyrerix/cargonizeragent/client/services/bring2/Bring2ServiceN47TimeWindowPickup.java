/*
 * Models a pickup time window as two strings, the earliest and latest times. The constructor takes
 * only the earliest time, and the latest is set through its setter. toXML then writes both times
 * as child elements under the base Service element.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN47TimeWindowPickup extends Service
{
	private String earliestTimePickup;
	private String latestTimePickup;

	/**
	 * Sets only the earliest time here; the latest time comes through setLatestTimePickup.
	 */
	public Bring2ServiceN47TimeWindowPickup(String earliestTimePickup)
	{
		super("bring2_time_window_pickup", "Tidsvindu for henting");

		this.earliestTimePickup = earliestTimePickup;
	}

	public String getEarliestTimePickup()
	{
		return earliestTimePickup;
	}

	public void SetEarliestTimePickup(String earliestTimePickup)
	{
		this.earliestTimePickup = earliestTimePickup;
	}

	public String getLatestTimePickup()
	{
		return latestTimePickup;
	}

	public void setLatestTimePickup(String latestTimePickup)
	{
		this.latestTimePickup = latestTimePickup;
	}

	/**
	 * Appends an earliest child and then a latest child, in that order, beneath the base element.
	 * Each child carries its string verbatim, with no parsing or format checks.
	 */
	protected Element toXML(Document doc)
	{
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("earliest");
		serviceElement.appendChild(doc.createTextNode(earliestTimePickup));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("latest");
		serviceElement.appendChild(doc.createTextNode(latestTimePickup));
		element.appendChild(serviceElement);

		return element;
	}

	/**
	 * Lists both time fields and the inherited Service fields one per line through reflection.
	 */
	public String multiLineToString()
	{
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
}
