/*
 * A service option with no extra fields, identified only by the identifier and label given to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland21PreNoticePickup extends Service{

	public ServiceSchenkerUtland21PreNoticePickup(){
		super("schenker_pre_notice_pickup", "Pre-Notice Pickup");
	}
}
