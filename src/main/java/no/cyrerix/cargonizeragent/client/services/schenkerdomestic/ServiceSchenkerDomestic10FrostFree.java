/*
 * Frost-free temperature option made only of a fixed key and name; it adds no XML beyond Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic10FrostFree extends Service {
	public ServiceSchenkerDomestic10FrostFree() {
		super("schenker_domestic_temp_control_frost_free", "Frost free");
	}
}
