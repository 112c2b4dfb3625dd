/*
 * A Service subclass carrying only the fixed strings "bring_express" and "Express".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring51Express extends Service {


    public ServiceBring51Express() {
        super("bring_express", "Express");
    }

}
