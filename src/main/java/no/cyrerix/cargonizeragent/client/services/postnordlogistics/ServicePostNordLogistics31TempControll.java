/*
 * Service option with no state of its own, defined entirely by two constant constructor arguments.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics31TempControll extends Service {
	public ServicePostNordLogistics31TempControll() {
		super("postnord_temp_control", "Temp controll");
	}
}
