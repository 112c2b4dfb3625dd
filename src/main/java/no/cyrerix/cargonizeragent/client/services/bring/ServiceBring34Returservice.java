/*
 * Service subtype without state of its own, built from bring_returservice and Returservice.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring34Returservice extends Service {

    public ServiceBring34Returservice() {
        super("bring_returservice", "Returservice");
    }
}
