/*
 * A Service subclass carrying only the fixed strings "bring_installation_customized" and
 * "Installation customized".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring45InstallationCustomized extends Service {


    public ServiceBring45InstallationCustomized() {
        super("bring_installation_customized", "Installation customized");
    }

}
