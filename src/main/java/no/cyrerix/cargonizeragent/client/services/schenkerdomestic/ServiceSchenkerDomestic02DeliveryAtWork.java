/*
 * Service option defined only by its fixed key and name; serialization is inherited unchanged.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic02DeliveryAtWork extends Service {
	public ServiceSchenkerDomestic02DeliveryAtWork() {
		super("schenker_domestic_delivery_at_work", "Delivery at work");
	}
}
