/*
 * Defines a parameterless Service whose constructor supplies the code bring2_heated_10 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN58Heated10 extends Service
{
	public Bring2ServiceN58Heated10()
	{
		super("bring2_heated_10", "Varmegods +10C");
	}
}
