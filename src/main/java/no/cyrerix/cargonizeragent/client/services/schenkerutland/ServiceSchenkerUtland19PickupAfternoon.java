/*
 * A service option that only supplies its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland19PickupAfternoon extends Service{

	public ServiceSchenkerUtland19PickupAfternoon(){
		super("schenker_pickup_afternoon", "Pickup Afternoon");
	}
}
