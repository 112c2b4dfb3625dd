/*
 * Service option defined only by its fixed key and name; it has no fields and no XML changes.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic12IndoorDelivery extends Service {
	public ServiceSchenkerDomestic12IndoorDelivery() {
		super("schenker_domestic_indoor_delivery", "Indoor delivery");
	}
}
