/*
 * Inherits all behaviour from Service and supplies only bring_forenklet_utlevering and Forenkelt
 * utlevering at construction.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring08SimplifiedDelivery extends Service {

    public ServiceBring08SimplifiedDelivery() {
        super("bring_forenklet_utlevering", "Forenkelt utlevering");
    }
}
