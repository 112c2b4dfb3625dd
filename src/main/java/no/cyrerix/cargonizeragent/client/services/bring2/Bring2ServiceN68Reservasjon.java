/*
 * A Service with no fields of its own, constructed with "bring2_change_reservation" and
 * "Reservasjon mot endring".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN68Reservasjon extends Service {

    public Bring2ServiceN68Reservasjon() {
        super("bring2_change_reservation", "Reservasjon mot endring");
    }

}
