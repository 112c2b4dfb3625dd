/*
 * A service option that carries nothing beyond the fixed identifier and label it gives the base
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland12DeliverAfternoon extends Service{

	public ServiceSchenkerUtland12DeliverAfternoon()
    {
        super("schenker_deliver_afternoon", "Delivery Afternoon");
    }

}
