/*
 * Afternoon pick-up window option with a fixed key and name and no additions to the XML Service
 * builds.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic30PickupAfternoon extends Service {
	public ServiceSchenkerDomestic30PickupAfternoon() {
		super("schenker_domestic_time_window_pickup_afternoon", "Time window pick-up 13-16");
	}
}
