/*
 * A Service subclass carrying only the fixed constructor strings "bring_return_oversize" and
 * "Return oversize".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring48ReturnOversize extends Service {


    public ServiceBring48ReturnOversize() {
        super("bring_return_oversize", "Return oversize");
    }

}
