/*
 * A Service with no fields of its own, constructed with "collicare_innbaring_plus" and "Innbæring
 * Pluss".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare07CarryInPlus extends Service {

    public ServiceColliCare07CarryInPlus() {
        super("collicare_innbaring_plus", "Innbæring Pluss");
    }

}
