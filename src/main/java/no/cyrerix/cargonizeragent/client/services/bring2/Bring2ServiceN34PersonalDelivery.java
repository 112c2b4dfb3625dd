/*
 * Defines a parameterless Service whose constructor supplies the code bring2_personal_delivery and
 * a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN34PersonalDelivery extends Service
{
	public Bring2ServiceN34PersonalDelivery()
	{
		super("bring2_personal_delivery", "Personlig utlevering");
	}
}
