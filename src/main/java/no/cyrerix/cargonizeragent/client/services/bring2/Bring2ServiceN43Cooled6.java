/*
 * Defines a parameterless Service whose constructor supplies the code bring2_cooled_6 and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN43Cooled6 extends Service
{
	public Bring2ServiceN43Cooled6()
	{
		super("bring2_cooled_6", "Svalegods + 6 C");
	}
}
