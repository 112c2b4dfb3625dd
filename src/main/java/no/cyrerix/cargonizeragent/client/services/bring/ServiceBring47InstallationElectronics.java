/*
 * A Service subclass carrying only the fixed strings "bring_installation_electronics" and
 * "Installation Electronics".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring47InstallationElectronics extends Service {


    public ServiceBring47InstallationElectronics() {
        super("bring_installation_electronics", "Installation Electronics");
    }

}
