/*
 * Defines a parameterless Service whose constructor supplies the code bring2_delivery_evening and
 * its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN54DeliveryEvening extends Service
{
	public Bring2ServiceN54DeliveryEvening()
	{
		super("bring2_delivery_evening", "Utlevering på kveld");
	}
}
