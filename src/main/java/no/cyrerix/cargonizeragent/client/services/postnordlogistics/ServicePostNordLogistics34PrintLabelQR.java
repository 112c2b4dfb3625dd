/*
 * Another constant-only Service option whose two strings are the whole of its definition.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics34PrintLabelQR extends Service {
	public ServicePostNordLogistics34PrintLabelQR() {
		super("postnord_print_label", "Print Label QR");
	}
}
