/*
 * Fieldless service that hands Service the fixed easy2you_elr code and its label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you07ElReturTilVarehus extends Service {

	public ServiceEasy2you07ElReturTilVarehus() {
		super("easy2you_elr", "El-retur til varehus");
	}

}
