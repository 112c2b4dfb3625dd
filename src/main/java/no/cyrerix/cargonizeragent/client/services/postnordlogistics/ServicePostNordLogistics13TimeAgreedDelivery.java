/*
 * Service option that passes postnord_timeagreed_delivery and Time Agreed Delivery to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics13TimeAgreedDelivery extends Service {

    public ServicePostNordLogistics13TimeAgreedDelivery() {
        super("postnord_timeagreed_delivery", "Time Agreed Delivery");
    }

}
