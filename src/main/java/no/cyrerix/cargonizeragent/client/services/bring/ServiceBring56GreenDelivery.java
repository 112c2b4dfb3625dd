/*
 * A Service subclass carrying only the fixed constructor strings "bring_green_delivery" and "Green
 * delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring56GreenDelivery extends Service {


    public ServiceBring56GreenDelivery() {
        super("bring_green_delivery", "Green delivery");
    }

}
