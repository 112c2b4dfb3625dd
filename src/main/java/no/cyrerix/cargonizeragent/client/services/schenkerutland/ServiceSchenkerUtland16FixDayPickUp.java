/*
 * A service option that only passes its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland16FixDayPickUp extends Service{

	public ServiceSchenkerUtland16FixDayPickUp(){
		super("schenker_fix_day_pickup", "Fix Day (Pickup)");
	}
}
