/*
 * A service option with no settings; it only passes a fixed identifier and label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland11Premium13 extends Service{

	public ServiceSchenkerUtland11Premium13()
    {
        super("schenker_premium_13", "Premium13");
    }

}
