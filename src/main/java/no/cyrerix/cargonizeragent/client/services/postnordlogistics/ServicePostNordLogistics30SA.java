/*
 * Supplies a fixed string pair to Service and adds no fields or methods.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics30SA extends Service {
	public ServicePostNordLogistics30SA() {
		super("postnord_signature_assurance", "Signature Assurance");
	}
}
