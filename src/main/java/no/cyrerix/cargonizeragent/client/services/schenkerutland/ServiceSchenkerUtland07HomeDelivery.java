/*
 * A service option that only supplies its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland07HomeDelivery extends Service {

	public ServiceSchenkerUtland07HomeDelivery(){
		super("schenker_home_delivery", "Home Delivery");
	}
}
