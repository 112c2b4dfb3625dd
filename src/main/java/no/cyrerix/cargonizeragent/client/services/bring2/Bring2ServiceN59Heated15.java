/*
 * Defines a parameterless Service whose constructor supplies the code bring2_heated_15 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN59Heated15 extends Service
{
	public Bring2ServiceN59Heated15()
	{
		super("bring2_heated_15", "Varmegods +15C");
	}
}
