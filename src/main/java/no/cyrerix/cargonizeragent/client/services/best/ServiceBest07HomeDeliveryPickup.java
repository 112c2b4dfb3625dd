/*
 * Defines the BEST home delivery or pickup service at an agreed time, identifier best_avtalt_tid,
 * with no extra fields.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBest07HomeDeliveryPickup extends Service {
	
	public ServiceBest07HomeDeliveryPickup() {
		super("best_avtalt_tid", "Hjemme lev/hent - avtal tid");
	}

}
