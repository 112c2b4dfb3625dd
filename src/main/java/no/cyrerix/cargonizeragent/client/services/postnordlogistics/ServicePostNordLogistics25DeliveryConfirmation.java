/*
 * Declares a Service option with two constant strings and inherits every other behaviour unchanged
 * from Service.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics25DeliveryConfirmation extends Service {
	public ServicePostNordLogistics25DeliveryConfirmation() {
		super("postnord_delivery_confirmation", "Delivery Confirmation");
	}
}
