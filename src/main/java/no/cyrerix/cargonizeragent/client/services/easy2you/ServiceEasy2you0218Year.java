/*
 * Fieldless service that hands Service the fixed easy2you_18 code and its label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you0218Year extends Service {

	public ServiceEasy2you0218Year() {
		super("easy2you_18", "1-times utleveringsvindu");
	}

}
