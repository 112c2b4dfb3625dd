/*
 * Service option defined solely by the key and name passed to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker05PrivateDelivery extends Service {
	public ServiceSchenker05PrivateDelivery() {
		super("schenker_privatlevering", "privatlevering");
	}
}
