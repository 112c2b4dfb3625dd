/*
 * Defines a parameterless Service that passes the code
 * bring2_two_delivery_attempts_then_pickup_point and a Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN51TwoDeliveryAttemptsPickupPoint extends Service
{
	public Bring2ServiceN51TwoDeliveryAttemptsPickupPoint()
	{
		super("bring2_two_delivery_attempts_then_pickup_point", "To utleveringsforsøk, så hentested");
	}
}
