/*
 * Field-free Service subtype fixed to the strings bring_flex_delivery and Flex Delivery.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring10FlexDelivery extends Service {

    public ServiceBring10FlexDelivery() {
        super("bring_flex_delivery", "Flex Delivery");
    }
}
