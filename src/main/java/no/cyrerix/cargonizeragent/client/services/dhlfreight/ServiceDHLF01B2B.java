/*
 * Fieldless service that hands Service a fixed B2B code and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhlfreight;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHLF01B2B extends Service {
	public ServiceDHLF01B2B() {
		super("dhl_freight_b2b", "B2B");
	}
}
