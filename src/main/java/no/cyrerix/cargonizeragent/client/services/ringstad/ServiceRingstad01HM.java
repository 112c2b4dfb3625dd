/*
 * Service fixed to two literal strings, with no fields or overrides.
 */
package no.cyrerix.cargonizeragent.client.services.ringstad;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRingstad01HM extends Service {
	public ServiceRingstad01HM() {
		super("ringstad_hjelpemann", "Hjelpemann");
	}
}
