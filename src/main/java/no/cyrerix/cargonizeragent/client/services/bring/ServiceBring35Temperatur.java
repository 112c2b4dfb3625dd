/*
 * Service subtype without state of its own, built from bring_temperatur and Temperatur.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring35Temperatur extends Service {

    public ServiceBring35Temperatur() {
        super("bring_temperatur", "Temperatur");
    }
}
