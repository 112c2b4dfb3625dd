/*
 * Inherits everything from Service and supplies only bring_tidlig_distribusjon and Tidlig
 * distribusjon.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring21EarlyDistribution extends Service {

    public ServiceBring21EarlyDistribution() {
        super("bring_tidlig_distribusjon", "Tidlig distribusjon");
    }
}
