/*
 * Return packaging option holding no state; only its key and name are passed to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic24ReturnPackaging extends Service {
	public ServiceSchenkerDomestic24ReturnPackaging() {
		super("schenker_domestic_return_packaging", "Return packaging");
	}
}
