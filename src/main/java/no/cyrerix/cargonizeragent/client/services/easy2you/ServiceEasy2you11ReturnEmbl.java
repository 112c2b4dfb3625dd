/*
 * Fieldless service that hands Service the fixed easy2you_ret code and its label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you11ReturnEmbl extends Service {

	public ServiceEasy2you11ReturnEmbl() {
		super("easy2you_ret", "Retur av emballasje");
	}

}
