/*
 * Service fixed to one string pair, with no state, overrides or XML of its own.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics21Before12 extends Service {
	public ServicePostNordLogistics21Before12() {
		super("postnord_before_12", "Before 12");
	}
}
