/*
 * Defines a parameterless Service whose constructor supplies the code bring2_to_recycling and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN49Recycling extends Service
{
	public Bring2ServiceN49Recycling()
	{
		super("bring2_to_recycling", "Til gjenvinning");
	}
}
