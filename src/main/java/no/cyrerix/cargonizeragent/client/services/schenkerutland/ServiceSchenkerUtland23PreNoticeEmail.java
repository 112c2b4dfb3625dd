/*
 * A service option with no settings; it only hands its fixed identifier and label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland23PreNoticeEmail extends Service{

	public ServiceSchenkerUtland23PreNoticeEmail(){
		super("schenker_prenotice_email", "Pre-Notice Email");
	}
}
