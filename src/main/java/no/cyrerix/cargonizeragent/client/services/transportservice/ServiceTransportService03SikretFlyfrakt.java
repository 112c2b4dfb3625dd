/*
 * Service subtype with no state of its own; it only gives the base constructor
 * transportservice_secured_flyfrakt and Sikret Flyfrakt.
 */
package no.cyrerix.cargonizeragent.client.services.transportservice;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceTransportService03SikretFlyfrakt extends Service {

    public ServiceTransportService03SikretFlyfrakt() {
        super("transportservice_secured_flyfrakt", "Sikret Flyfrakt");
    }
}
