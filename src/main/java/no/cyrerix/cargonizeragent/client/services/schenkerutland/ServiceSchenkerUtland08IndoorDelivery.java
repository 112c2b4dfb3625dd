/*
 * A service option with no extra settings; its identity is only the identifier and label given to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland08IndoorDelivery extends Service {

	public ServiceSchenkerUtland08IndoorDelivery(){
		super("schenker_indoor_delivery", "Indoor Delivery");
	}
}
