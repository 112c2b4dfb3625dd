/*
 * Fixed-key service option that only supplies its key and name to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker04PackingReturns extends Service {
	public ServiceSchenker04PackingReturns() {
		super("schenker_emb_retur", "embalasjeretur");
	}
}
