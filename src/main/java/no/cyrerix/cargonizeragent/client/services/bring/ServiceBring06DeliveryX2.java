/*
 * Service subtype with no state of its own, fixed to bring_delivery_attempt_2 and Delivery attempt
 * 2.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring06DeliveryX2 extends Service {

    public ServiceBring06DeliveryX2() {
        super("bring_delivery_attempt_2", "Delivery attempt 2");
    }
}
