/*
 * Service option with a fixed key and name; Service handles everything else, including XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker06VolumeGoods extends Service {
	public ServiceSchenker06VolumeGoods() {
		super("schenker_volumgods", "Volumgods");
	}
}
