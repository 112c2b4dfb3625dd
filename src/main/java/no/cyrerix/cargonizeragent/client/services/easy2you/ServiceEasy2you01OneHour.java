/*
 * Fieldless service that hands Service the fixed easy2you_1hd code and its label.
 */
package no.cyrerix.cargonizeragent.client.services.easy2you;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceEasy2you01OneHour extends Service {

	public ServiceEasy2you01OneHour() {
		super("easy2you_1hd", "1-times utleveringsvindu");
	}

}
