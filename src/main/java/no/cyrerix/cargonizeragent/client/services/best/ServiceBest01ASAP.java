/*
 * Defines the BEST ASAP service, identifier best_asap, with no extra fields.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBest01ASAP extends Service {
	
	public ServiceBest01ASAP() {
		super("best_asap", "IP/ASAP snarest");
	}

}
