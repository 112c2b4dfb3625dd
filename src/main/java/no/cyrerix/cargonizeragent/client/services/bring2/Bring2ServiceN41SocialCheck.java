/*
 * Defines a parameterless Service whose constructor supplies the code bring2_social_check and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN41SocialCheck extends Service
{
	public Bring2ServiceN41SocialCheck()
	{
		super("bring2_social_check", "Sosial kontroll");
	}
}
