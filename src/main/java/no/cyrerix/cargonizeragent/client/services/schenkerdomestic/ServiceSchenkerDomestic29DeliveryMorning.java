/*
 * Morning delivery window option; the hours live only in the name string, not in fields or XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic29DeliveryMorning extends Service {
	public ServiceSchenkerDomestic29DeliveryMorning() {
		super("schenker_domestic_time_window_delivery_morning", "Time window delivery 9-12");
	}
}
