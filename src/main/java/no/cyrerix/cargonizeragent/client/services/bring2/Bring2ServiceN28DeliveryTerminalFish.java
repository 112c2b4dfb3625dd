/*
 * Defines a parameterless Service passing the code bring2_delivery_at_terminal_fish and a
 * Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN28DeliveryTerminalFish extends Service
{
	public Bring2ServiceN28DeliveryTerminalFish()
	{
		super("bring2_delivery_at_terminal_fish", "Levert på terminal fisk");
	}
}
