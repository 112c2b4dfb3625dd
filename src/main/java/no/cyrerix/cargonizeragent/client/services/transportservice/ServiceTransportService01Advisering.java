/*
 * Service subtype with no state of its own; it only gives the base constructor
 * transportservice_advisering and Advisering.
 */
package no.cyrerix.cargonizeragent.client.services.transportservice;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceTransportService01Advisering extends Service {

    public ServiceTransportService01Advisering() {
        super("transportservice_advisering", "Advisering");
    }
}
