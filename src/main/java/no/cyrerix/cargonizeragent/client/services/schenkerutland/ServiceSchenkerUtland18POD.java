/*
 * A service option with no fields, defined only by the identifier and label passed to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland18POD extends Service{

	public ServiceSchenkerUtland18POD(){
		super("schenker_pod", "POD");
	}
}
