/*
 * Binds Service to two literal strings; all other behaviour is inherited without change.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics32IDCheck extends Service {
	public ServicePostNordLogistics32IDCheck() {
		super("postnord_id_check", "ID Check");
	}
}
