/*
 * Pick-up-at-terminal option whose key and readable name are the only things it gives to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic15PickupTerminal extends Service {
	public ServiceSchenkerDomestic15PickupTerminal() {
		super("schenker_domestic_pickup_at_terminal", "Pick up at Schenker terminal");
	}
}
