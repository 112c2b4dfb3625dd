/*
 * Constant-only Service option; its second string contains the Norwegian letter æ.
 */
package no.cyrerix.cargonizeragent.client.services.ringstad;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRingstad02IndoorDelivery extends Service {
	public ServiceRingstad02IndoorDelivery() {
		super("ringstad_innbaering", "Innbæring");
	}
}
