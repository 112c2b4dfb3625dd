/*
 * Defines the BEST bulk delivery service, identifier best_bulk, with no extra fields.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBest03BulkDelivery extends Service {
	
	public ServiceBest03BulkDelivery() {
		super("best_bulk", "Bulklevering");
	}

}
