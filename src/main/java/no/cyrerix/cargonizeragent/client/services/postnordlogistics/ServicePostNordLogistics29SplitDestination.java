/*
 * Minimal Service subclass: one no-argument constructor, two constant strings, nothing else added
 * or overridden.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics29SplitDestination extends Service {
	public ServicePostNordLogistics29SplitDestination() {
		super("postnord_split_at_destination", "Split at destination");
	}
}
