/*
 * A service option with no extra fields, identified only by the identifier and label passed to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland13DeliveryMorning extends Service{

	public ServiceSchenkerUtland13DeliveryMorning()
    {
        super("schenker_delivery_morning", "Delivery Morning");
    }

}
