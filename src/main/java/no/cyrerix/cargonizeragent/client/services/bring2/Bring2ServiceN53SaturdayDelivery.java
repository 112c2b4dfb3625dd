/*
 * Defines a parameterless Service whose constructor supplies the code bring2_saturday_delivery and
 * its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN53SaturdayDelivery extends Service
{
	public Bring2ServiceN53SaturdayDelivery()
	{
		super("bring2_saturday_delivery", "Utlevering lørdag");
	}
}
