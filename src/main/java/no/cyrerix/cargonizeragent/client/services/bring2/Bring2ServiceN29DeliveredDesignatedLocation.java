/*
 * Defines a parameterless Service that gives Service the code bring2_delivered_designated_location
 * together with a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN29DeliveredDesignatedLocation extends Service
{
	public Bring2ServiceN29DeliveredDesignatedLocation()
	{
		super("bring2_delivered_designated_location", "Levert til anvist plass");
	}
}
