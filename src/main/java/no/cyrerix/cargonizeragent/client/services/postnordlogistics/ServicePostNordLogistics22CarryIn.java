/*
 * Pins Service to a constant identifier pair; serialisation is left entirely to the superclass.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics22CarryIn extends Service {
	public ServicePostNordLogistics22CarryIn() {
		super("postnord_carry_in", "Carry In");
	}
}
