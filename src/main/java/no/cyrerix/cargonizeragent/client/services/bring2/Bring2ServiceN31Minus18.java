/*
 * Defines a parameterless Service whose constructor supplies the code bring2_minus18 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN31Minus18 extends Service
{
	public Bring2ServiceN31Minus18()
	{
		super("bring2_minus18", "Minus 18C (dypfryst)");
	}
}
