/*
 * Defines a parameterless Service built with the code bring2_krav_til_pass and its Norwegian
 * label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN23KravTilPass extends Service
{
	public Bring2ServiceN23KravTilPass()
	{
		super("bring2_krav_til_pass", "Krav til Pass");
	}
}
