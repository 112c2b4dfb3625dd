/*
 * Defines a parameterless Service whose constructor supplies the code bring2_heated_over_9 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN61Heated9 extends Service
{
	public Bring2ServiceN61Heated9()
	{
		super("bring2_heated_over_9", "Varmegods +9C");
	}
}
