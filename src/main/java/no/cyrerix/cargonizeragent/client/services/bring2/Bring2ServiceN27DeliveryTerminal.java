/*
 * Defines a parameterless Service whose constructor supplies the code bring2_delivery_at_terminal
 * and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN27DeliveryTerminal extends Service
{
	public Bring2ServiceN27DeliveryTerminal()
	{
		super("bring2_delivery_at_terminal", "Levert på terminal");
	}
}
