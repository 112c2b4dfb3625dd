/*
 * A Service subclass carrying only the fixed strings "bring_inside_door_delivery" and "Inside door
 * delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring57InsideDoorDelivery extends Service {


    public ServiceBring57InsideDoorDelivery() {
        super("bring_inside_door_delivery", "Inside door delivery");
    }

}
