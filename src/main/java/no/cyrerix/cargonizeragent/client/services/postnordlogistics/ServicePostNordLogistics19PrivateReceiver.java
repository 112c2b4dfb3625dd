/*
 * Adds nothing to Service except the constant string pair handed to its constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics19PrivateReceiver extends Service {
	public ServicePostNordLogistics19PrivateReceiver() {
		super("postnord_private_receiver", "Private Receiver");
	}
}
