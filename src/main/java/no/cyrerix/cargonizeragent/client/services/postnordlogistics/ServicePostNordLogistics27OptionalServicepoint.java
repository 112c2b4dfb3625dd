/*
 * Stateless Service option built from two literal strings, with no overrides, so its output comes
 * only from Service.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics27OptionalServicepoint extends Service {
	public ServicePostNordLogistics27OptionalServicepoint() {
		super("postnord_optional_service_point", "Optional Servicepoint");
	}
}
