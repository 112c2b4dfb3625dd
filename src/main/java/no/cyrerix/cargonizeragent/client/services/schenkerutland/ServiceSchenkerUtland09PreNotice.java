/*
 * A service option that only passes its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland09PreNotice extends Service{

	public ServiceSchenkerUtland09PreNotice(){
		super("schenker_pre_notice", "Pre-Notice");
	}
}
