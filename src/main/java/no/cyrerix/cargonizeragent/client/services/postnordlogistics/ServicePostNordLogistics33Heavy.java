/*
 * Stateless Service subclass built only from the fixed strings passed to super.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics33Heavy extends Service {
	public ServicePostNordLogistics33Heavy() {
		super("postnord_heavy", "Heavy");
	}
}
