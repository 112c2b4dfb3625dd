/*
 * A Service with no fields of its own, constructed with "collicare_evarsling" and "eVarsling".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare01eVarsling extends Service {

    public ServiceColliCare01eVarsling() {
        super("collicare_evarsling", "eVarsling");
    }

}
