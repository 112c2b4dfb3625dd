/*
 * A Service with no fields of its own, constructed with "collicare_utbaring" and "Utbæring".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare05CarryOut extends Service {

    public ServiceColliCare05CarryOut() {
        super("collicare_utbaring", "Utbæring");
    }

}
