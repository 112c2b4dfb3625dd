/*
 * Frozen temperature option; it passes a fixed key and name to Service and adds nothing else.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic11Frozen extends Service {
	public ServiceSchenkerDomestic11Frozen() {
		super("schenker_domestic_temp_control_frozen", "Frozen");
	}
}
