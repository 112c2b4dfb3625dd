/*
 * A Service subclass carrying only the fixed constructor strings "bring_evening_delivery" and
 * "Evening Delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring55EveningDelivery extends Service {


    public ServiceBring55EveningDelivery() {
        super("bring_evening_delivery", "Evening Delivery");
    }

}
