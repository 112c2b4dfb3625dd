/*
 * Temperature-control service option with only a fixed key and name, and no extra XML content.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic01Chilled extends Service {
	public ServiceSchenkerDomestic01Chilled() {
		super("schenker_domestic_temp_control_chilled", "Chilled");
	}
}
