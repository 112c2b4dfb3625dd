/*
 * A service option that only hands its fixed identifier and label to the base Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland03Express extends Service{

	public ServiceSchenkerUtland03Express()
    {
        super("schenker_express", "Express");
    }

}
