/*
 * A Service subclass carrying only the fixed constructor strings "bring_time_certain" and "Time
 * certain".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring50TimeCertain extends Service {


    public ServiceBring50TimeCertain() {
        super("bring_time_certain", "Time certain");
    }

}
