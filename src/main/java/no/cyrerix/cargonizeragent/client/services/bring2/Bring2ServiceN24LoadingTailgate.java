/*
 * Defines a parameterless Service whose constructor supplies the code bring2_loading_with_tailgate
 * and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN24LoadingTailgate extends Service
{
	public Bring2ServiceN24LoadingTailgate()
	{
		super("bring2_loading_with_tailgate", "Lasting med løftelem");
	}
}
