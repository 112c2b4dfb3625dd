/*
 * A Service subclass carrying only the fixed constructor strings
 * "bring2_e_notification_to_consignor" and "Elektronisk varsling til avsender om utlevering".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN09EnotificationConsignor extends Service {

    public Bring2ServiceN09EnotificationConsignor() {
        super("bring2_e_notification_to_consignor", "Elektronisk varsling til avsender om utlevering");
    }
}
