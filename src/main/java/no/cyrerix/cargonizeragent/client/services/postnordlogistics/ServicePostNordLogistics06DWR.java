/*
 * Service option that passes postnord_delivery_without_receipt and Delivery Without Receipt to the
 * Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics06DWR extends Service {

    public ServicePostNordLogistics06DWR() {
        super("postnord_delivery_without_receipt", "Delivery Without Receipt");
    }

}
