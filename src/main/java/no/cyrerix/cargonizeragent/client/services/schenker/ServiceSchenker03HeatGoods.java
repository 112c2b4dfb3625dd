/*
 * Fixed-key service option; all behaviour, including XML output, comes from Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker03HeatGoods extends Service {
	public ServiceSchenker03HeatGoods() {
		super("schenker_varmegods", "heat");
	}
}
