/*
 * Service subtype with no state of its own, fixed to bring_delivery_attempt_1 and Delivery attempt
 * 1.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring05DeliveryX1 extends Service {

    public ServiceBring05DeliveryX1() {
        super("bring_delivery_attempt_1", "Delivery attempt 1");
    }
}
