/*
 * Fieldless service that hands Service a fixed B2C code and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhlfreight;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHLF02B2C extends Service {
	public ServiceDHLF02B2C() {
		super("dhl_freight_b2c", "B2C");
	}
}
