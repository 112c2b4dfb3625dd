/*
 * Service option that passes postnord_private_receiver and Private Receiver to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNord04PrivateReciver extends Service {

    public ServicePostNord04PrivateReciver() {
        super("postnord_private_receiver", "Private Receiver");
    }

}
