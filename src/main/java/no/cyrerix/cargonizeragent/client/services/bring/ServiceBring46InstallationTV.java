/*
 * A Service subclass carrying only the fixed constructor strings "bring_installation_TV" and
 * "Installation TV".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring46InstallationTV extends Service {


    public ServiceBring46InstallationTV() {
        super("bring_installation_TV", "Installation TV");
    }

}
