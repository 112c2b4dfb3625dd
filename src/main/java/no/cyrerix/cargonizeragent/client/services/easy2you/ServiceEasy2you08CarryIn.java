/*
 * Fieldless service that hands Service the fixed carry-in code and label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you08CarryIn extends Service {

	public ServiceEasy2you08CarryIn() {
		super("easy2you_inn", "Innbæring");
	}

}
