/*
 * Afternoon delivery window option; the time span appears only in its readable name, not as data
 * or XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic28DeliveryAfternoon extends Service {
	public ServiceSchenkerDomestic28DeliveryAfternoon() {
		super("schenker_domestic_time_window_delivery_afternoon", "Time window delivery 13-16");
	}
}
