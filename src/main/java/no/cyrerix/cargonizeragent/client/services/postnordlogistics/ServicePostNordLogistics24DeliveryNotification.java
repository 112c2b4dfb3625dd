/*
 * Creates a Service with fixed strings only; it adds no fields, and its XML is whatever Service
 * produces.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics24DeliveryNotification extends Service {
	public ServicePostNordLogistics24DeliveryNotification() {
		super("postnord_delivery_notification", "Delivery Notification");
	}
}
