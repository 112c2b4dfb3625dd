/*
 * Service subtype with no state of its own; it only gives the base constructor
 * transportservice_lengdegods and Lengdegods.
 */
package no.cyrerix.cargonizeragent.client.services.transportservice;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceTransportService02Lengdegods extends Service {

    public ServiceTransportService02Lengdegods() {
        super("transportservice_lengdegods", "Lengdegods");
    }
}
