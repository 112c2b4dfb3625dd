/*
 * Return shipment option; its key and name are passed to Service unchanged, with no extra state.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic25ReturnShipment extends Service {
	public ServiceSchenkerDomestic25ReturnShipment() {
		super("schenker_domestic_return_private", "Return shipment");
	}
}
