/*
 * Defines a parameterless Service that passes the code bring2_two_delivery_attempts_then_return
 * and a Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN66TwoAttemptReturn extends Service
{
	public Bring2ServiceN66TwoAttemptReturn()
	{
		super("bring2_two_delivery_attempts_then_return", "To utleveringsforsøk, så retur");
	}
}
