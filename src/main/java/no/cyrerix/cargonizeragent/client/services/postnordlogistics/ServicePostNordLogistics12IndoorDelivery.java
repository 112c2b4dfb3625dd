/*
 * Service option that passes postnord_indoor_delivery and Indoor delivery to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics12IndoorDelivery extends Service {

    public ServicePostNordLogistics12IndoorDelivery() {
        super("postnord_indoor_delivery", "Indoor delivery");
    }

}
