/*
 * A Service with no fields of its own, constructed with "collicare_tidslossing" and
 * "Tidslossning".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare09Tidslossning extends Service {

    public ServiceColliCare09Tidslossning() {
        super("collicare_tidslossing", "Tidslossning");
    }

}
