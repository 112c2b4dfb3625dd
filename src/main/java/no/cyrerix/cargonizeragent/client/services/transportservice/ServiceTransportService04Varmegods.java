/*
 * Service subtype with no state of its own; it only gives the base constructor
 * transportservice_varmegods and Varmegods.
 */
package no.cyrerix.cargonizeragent.client.services.transportservice;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceTransportService04Varmegods extends Service {

    public ServiceTransportService04Varmegods() {
        super("transportservice_varmegods", "Varmegods");
    }
}
