/*
 * A Service subclass carrying only the fixed strings "bring_delivery_inside_house" and "Delivery
 * inside house".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring53DeliveryInsideHouse extends Service {


    public ServiceBring53DeliveryInsideHouse() {
        super("bring_delivery_inside_house", "Delivery inside house");
    }

}
