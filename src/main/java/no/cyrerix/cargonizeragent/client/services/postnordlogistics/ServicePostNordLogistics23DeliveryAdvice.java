/*
 * Another stateless Service subclass whose whole behaviour is the pair of strings passed upward.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics23DeliveryAdvice extends Service {
	public ServicePostNordLogistics23DeliveryAdvice() {
		super("postnord_delivery_advice", "Delivery Advice");
	}
}
