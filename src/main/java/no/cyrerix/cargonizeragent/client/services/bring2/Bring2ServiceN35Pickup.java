/*
 * Defines a parameterless Service built with the code bring2_pickup and its label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN35Pickup extends Service
{
	public Bring2ServiceN35Pickup()
	{
		super("bring2_pickup", "Pick-up");
	}
}
