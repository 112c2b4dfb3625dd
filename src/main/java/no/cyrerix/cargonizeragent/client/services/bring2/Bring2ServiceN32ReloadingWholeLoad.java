/*
 * Defines a parameterless Service whose constructor supplies the code bring2_reloading_whole_load
 * and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN32ReloadingWholeLoad extends Service
{
	public Bring2ServiceN32ReloadingWholeLoad()
	{
		super("bring2_reloading_whole_load", "Omlasting hele lass");
	}
}
