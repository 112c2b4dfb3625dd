/*
 * Defines the BEST ASAP service outside Oslo, identifier best_asap_u_oslo, with no extra fields.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBest02ASAPOslo extends Service {
	
	public ServiceBest02ASAPOslo() {
		super("best_asap_u_oslo", "IP/ASAP utenfor Oslo-området");
	}

}
