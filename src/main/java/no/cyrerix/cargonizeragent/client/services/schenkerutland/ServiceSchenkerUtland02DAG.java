/*
 * A service option with no settings of its own; it only passes a fixed identifier and label to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland02DAG extends Service{

	public ServiceSchenkerUtland02DAG()
    {
        super("schenker_dag", "DAG\u2013LimitedQuantity");
    }

}
