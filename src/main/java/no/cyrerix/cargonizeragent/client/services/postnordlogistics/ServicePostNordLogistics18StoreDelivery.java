/*
 * A Service with no fields or behaviour of its own, built only from the fixed string pair below.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics18StoreDelivery extends Service {
	public ServicePostNordLogistics18StoreDelivery() {
		super("postnord_innlevering_butikk", "Innlevering butikk");
	}
}
