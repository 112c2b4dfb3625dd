/*
 * A Service with no fields of its own, constructed with "collicare_varmegods" and "Varmegods".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare08Heat extends Service {

    public ServiceColliCare08Heat() {
        super("collicare_varmegods", "Varmegods");
    }

}
