/*
 * Fixes Service to one string pair; the second literal contains non-ASCII Norwegian letters.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics28BagOnDoor extends Service {
	public ServicePostNordLogistics28BagOnDoor() {
		super("postnord_pose_pa_doren", "Pose på døren");
	}
}
