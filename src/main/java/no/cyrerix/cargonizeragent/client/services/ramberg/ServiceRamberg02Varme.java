/*
 * Stateless Service subclass whose constructor supplies two constant strings.
 */
package no.cyrerix.cargonizeragent.client.services.ramberg;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRamberg02Varme extends Service {
	public ServiceRamberg02Varme() {
		super("ramberg_varmegods", "Varme");
	}
}
