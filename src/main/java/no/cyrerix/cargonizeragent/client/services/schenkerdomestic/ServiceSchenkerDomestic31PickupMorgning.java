/*
 * Morning pick-up window option; just a fixed key and readable name passed to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic31PickupMorgning extends Service {
	public ServiceSchenkerDomestic31PickupMorgning() {
		super("schenker_domestic_time_window_pickup_morning", "Time window pick-up 9-12");
	}
}
