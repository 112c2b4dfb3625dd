/*
 * Defines a parameterless Service whose constructor supplies the code
 * bring2_notification_by_letter and its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN62NnotificationLetter extends Service
{
	public Bring2ServiceN62NnotificationLetter()
	{
		super("bring2_notification_by_letter", "Varsling per brev");
	}
}
