/*
 * Minimal Service subclass that holds no state beyond the superclass.
 */
package no.cyrerix.cargonizeragent.client.services.ringstad;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRingstad04Thermo extends Service {
	public ServiceRingstad04Thermo() {
		super("ringstad_thermo", "Thermo");
	}
}
