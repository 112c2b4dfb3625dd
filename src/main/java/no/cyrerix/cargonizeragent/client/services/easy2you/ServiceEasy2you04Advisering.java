/*
 * Fieldless service that hands Service the fixed easy2you_adv code and its label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you04Advisering extends Service {

	public ServiceEasy2you04Advisering() {
		super("easy2you_adv", "Advisering");
	}

}
