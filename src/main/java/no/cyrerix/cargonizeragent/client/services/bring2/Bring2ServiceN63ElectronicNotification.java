/*
 * Defines a parameterless Service whose constructor supplies the code
 * bring2_electronic_notification and its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN63ElectronicNotification extends Service
{
	public Bring2ServiceN63ElectronicNotification()
	{
		super("bring2_electronic_notification", "eVarsling");
	}
}
