/*
 * Defines a parameterless Service whose constructor supplies the code bring2_pickup_mailbox and
 * its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN64PickupMailbox extends Service
{
	public Bring2ServiceN64PickupMailbox()
	{
		super("bring2_pickup_mailbox", "Henting i Postkasse");
	}
}
