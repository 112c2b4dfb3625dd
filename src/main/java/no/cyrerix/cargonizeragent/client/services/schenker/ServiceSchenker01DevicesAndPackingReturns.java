/*
 * Defines a service option by handing Service a fixed snake_case key and a readable name.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker01DevicesAndPackingReturns extends Service {
	public ServiceSchenker01DevicesAndPackingReturns() {
		super("schenker_app_emb_retur", "Apparat og Emballasjeretur");
	}
}
