/*
 * Defines a parameterless Service whose constructor supplies the code
 * bring2_choice_of_pickup_point and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN57ChoicePickupPoint extends Service
{
	public Bring2ServiceN57ChoicePickupPoint()
	{
		super("bring2_choice_of_pickup_point", "Valgfritt hentested");
	}
}
