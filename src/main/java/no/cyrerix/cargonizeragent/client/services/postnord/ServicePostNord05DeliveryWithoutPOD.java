/*
 * Service option that passes postnord_delivery_without_pod and Delivery without POD to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNord05DeliveryWithoutPOD extends Service {

    public ServicePostNord05DeliveryWithoutPOD() {
        super("postnord_delivery_without_pod", "Delivery without POD");
    }

}
