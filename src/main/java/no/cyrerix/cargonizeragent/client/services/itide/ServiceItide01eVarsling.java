/*
 * Service option that passes itide_evarsling and eVarsling to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.itide;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceItide01eVarsling extends Service {

    public ServiceItide01eVarsling() {
        super("itide_evarsling", "eVarsling");
    }

}
