/*
 * Service option that passes kjell_heat and Heat to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.khs;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceKHS01Heat extends Service {

    public ServiceKHS01Heat() {
        super("kjell_heat", "Heat");
    }

}
