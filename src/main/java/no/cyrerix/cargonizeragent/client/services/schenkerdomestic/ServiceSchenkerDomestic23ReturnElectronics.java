/*
 * Return option for electronics, defined only by the fixed key and readable name it gives Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic23ReturnElectronics extends Service {
	public ServiceSchenkerDomestic23ReturnElectronics() {
		super("schenker_domestic_return_electronics", "Return electronics");
	}
}
