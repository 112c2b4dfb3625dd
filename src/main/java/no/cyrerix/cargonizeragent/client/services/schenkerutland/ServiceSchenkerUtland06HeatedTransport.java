/*
 * A service option with no fields of its own, defined only by the identifier and label given to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland06HeatedTransport extends Service {

	public ServiceSchenkerUtland06HeatedTransport(){
		super("schenker_heated_transport", "Heated Transport");
	}
}
