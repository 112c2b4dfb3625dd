/*
 * A Service subclass carrying only the fixed constructor strings "bring_morning_delivery" and
 * "Morning Delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring60MorningDelivery extends Service {
    public ServiceBring60MorningDelivery() {
        super("bring_morning_delivery", "Morning Delivery");
    }
}
