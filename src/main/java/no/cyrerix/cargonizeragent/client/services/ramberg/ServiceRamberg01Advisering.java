/*
 * Fixed Service option for this carrier package, defined only by its string pair.
 */
package no.cyrerix.cargonizeragent.client.services.ramberg;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceRamberg01Advisering extends Service {
	public ServiceRamberg01Advisering() {
		super("ramberg_varsling_mottaker", "Advisering");
	}
}
