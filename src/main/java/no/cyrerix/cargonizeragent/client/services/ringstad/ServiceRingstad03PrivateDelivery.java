/*
 * Defines a Service through a single no-argument constructor with fixed arguments.
 */
package no.cyrerix.cargonizeragent.client.services.ringstad;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRingstad03PrivateDelivery extends Service {
	public ServiceRingstad03PrivateDelivery() {
		super("ringstad_privatlevering", "Privatlevering");
	}
}
