/*
 * A Service with no fields of its own, constructed with "collicare_innbaring" and "Innbæring".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare06CarryIn extends Service {

    public ServiceColliCare06CarryIn() {
        super("collicare_innbaring", "Innbæring");
    }

}
