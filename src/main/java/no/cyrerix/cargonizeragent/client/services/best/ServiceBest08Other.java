/*
 * Defines the BEST "other" service, identifier best_annet, with no extra fields.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBest08Other extends Service {
	
	public ServiceBest08Other() {
		super("best_annet", "Annet, husk info!");
	}

}
