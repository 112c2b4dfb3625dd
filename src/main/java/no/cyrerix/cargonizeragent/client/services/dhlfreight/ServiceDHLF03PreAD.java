/*
 * Fieldless service that hands Service a fixed pre-advise delivery code and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhlfreight;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHLF03PreAD extends Service {
	public ServiceDHLF03PreAD() {
		super("dhl_freight_pre_advise_delivery", "Pre-advise delivery");
	}
}
