/*
 * Service option with a fixed key and name; it adds no fields or XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenker;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenker02DevicesReturn extends Service {
	public ServiceSchenker02DevicesReturn() {
		super("schenker_app_retur", "apparatretur");
	}
}
