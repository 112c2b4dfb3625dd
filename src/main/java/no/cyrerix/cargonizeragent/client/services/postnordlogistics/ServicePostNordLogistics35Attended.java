/*
 * Service subclass that passes two fixed strings upward and overrides nothing.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics35Attended extends Service {
	public ServicePostNordLogistics35Attended() {
		super("postnord_attended", "Attended");
	}
}
