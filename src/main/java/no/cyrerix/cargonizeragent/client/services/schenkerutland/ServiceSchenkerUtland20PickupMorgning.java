/*
 * A service option with no settings of its own; it only passes an identifier and label upward.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland20PickupMorgning extends Service{

	public ServiceSchenkerUtland20PickupMorgning(){
		super("schenker_pickup_morning", "Pickup Morning");
	}
}
