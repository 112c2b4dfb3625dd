/*
 * Defines a parameterless Service whose constructor supplies the code bring2_cooled_between_5_8
 * and its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN44CooledBetween58 extends Service
{
	public Bring2ServiceN44CooledBetween58()
	{
		super("bring2_cooled_between_5_8", "Svalegods +5C til +8C");
	}
}
