/*
 * A Service subclass carrying only the fixed strings "bring_business_day_delivery" and "Business
 * Day Delivery".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring59BusinessDayDelivery extends Service {


    public ServiceBring59BusinessDayDelivery() {
        super("bring_business_day_delivery", "Business Day Delivery");
    }

}
