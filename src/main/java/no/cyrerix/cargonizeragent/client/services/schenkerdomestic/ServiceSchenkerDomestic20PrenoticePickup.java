/*
 * Pre-notice pick-up option with fixed key and name; serialization comes unchanged from Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic20PrenoticePickup extends Service {
	public ServiceSchenkerDomestic20PrenoticePickup() {
		super("schenker_domestic_pre_notice_pickup", "Pre-notice pick-up");
	}
}
