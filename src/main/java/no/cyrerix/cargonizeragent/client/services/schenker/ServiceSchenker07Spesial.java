/*
 * Supplies Service with a fixed snake_case key and a readable name, and nothing more.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker07Spesial extends Service {
	public ServiceSchenker07Spesial() {
		super("schenker_spesial", "Spesialgods");
	}
}
