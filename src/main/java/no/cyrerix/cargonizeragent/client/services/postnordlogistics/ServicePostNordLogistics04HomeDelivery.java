/*
 * Service option that passes tg_hjemlevering and Home delivery to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics04HomeDelivery extends Service {

    public ServicePostNordLogistics04HomeDelivery() {
        super("tg_hjemlevering", "Home delivery");
    }

}
