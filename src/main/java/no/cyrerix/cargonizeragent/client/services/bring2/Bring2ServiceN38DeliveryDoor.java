/*
 * Defines a parameterless Service whose constructor supplies the code
 * bring2_delivery_to_door_handle and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN38DeliveryDoor extends Service
{
	public Bring2ServiceN38DeliveryDoor()
	{
		super("bring2_delivery_to_door_handle", "Pose på døren");
	}
}
