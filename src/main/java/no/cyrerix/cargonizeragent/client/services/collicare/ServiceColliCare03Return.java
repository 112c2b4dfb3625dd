/*
 * A Service with no fields of its own, constructed with "collicare_returvare" and "Returvare".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare03Return extends Service {

    public ServiceColliCare03Return() {
        super("collicare_returvare", "Returvare");
    }

}
