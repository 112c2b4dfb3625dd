/*
 * A service option that only passes its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland22PreNoticeSMS extends Service{

	public ServiceSchenkerUtland22PreNoticeSMS(){
		super("schenker_prenotice_sms", "Pre-Notice SMS");
	}
}
