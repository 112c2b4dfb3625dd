/*
 * A Service subclass carrying only the fixed constructor strings "bring_afternoon_delivery" and
 * "Afternoon Delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring58AfternoonDelivery extends Service {


    public ServiceBring58AfternoonDelivery() {
        super("bring_afternoon_delivery", "Afternoon Delivery");
    }

}
