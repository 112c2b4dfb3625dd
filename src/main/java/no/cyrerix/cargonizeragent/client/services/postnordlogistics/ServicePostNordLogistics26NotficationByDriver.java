/*
 * A plain Service subclass that only sets two fixed strings; the label text is passed exactly as
 * written.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics26NotficationByDriver extends Service {
	public ServicePostNordLogistics26NotficationByDriver() {
		super("postnord_notification_driver", "Notfication by Driver");
	}
}
