/*
 * Defines a parameterless Service built with the code bring2_labelling and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN30Labelling extends Service
{
	public Bring2ServiceN30Labelling()
	{
		super("bring2_labelling", "Merking");
	}
}
