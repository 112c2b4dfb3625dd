/*
 * A service option with no fields of its own; it only passes an identifier and label upward.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland10Premium10 extends Service{

	public ServiceSchenkerUtland10Premium10()
    {
        super("schenker_premium_10", "Premium10");
    }

}
