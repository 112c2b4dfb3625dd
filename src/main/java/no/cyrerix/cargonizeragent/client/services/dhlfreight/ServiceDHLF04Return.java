/*
 * Fieldless service that hands Service a fixed return code and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhlfreight;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHLF04Return extends Service {
	public ServiceDHLF04Return() {
		super("dhl_freight_return", "Return");
	}
}
