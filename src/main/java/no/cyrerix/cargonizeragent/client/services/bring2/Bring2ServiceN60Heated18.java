/*
 * Defines a parameterless Service whose constructor supplies the code bring2_heated_over_18 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN60Heated18 extends Service
{
	public Bring2ServiceN60Heated18()
	{
		super("bring2_heated_over_18", "Varmegods +18C");
	}
}
