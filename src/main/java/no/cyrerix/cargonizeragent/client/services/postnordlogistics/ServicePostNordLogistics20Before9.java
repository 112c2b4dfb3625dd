/*
 * Subclass whose only content is a no-argument constructor supplying two fixed strings to Service.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics20Before9 extends Service {
	public ServicePostNordLogistics20Before9() {
		super("postnord_before_9", "Before 9");
	}
}
