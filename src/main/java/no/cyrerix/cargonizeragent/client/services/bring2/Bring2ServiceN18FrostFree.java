/*
 * A Service subclass carrying only the fixed constructor strings "bring2_frost_free" and
 * "Frostfritt".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN18FrostFree extends Service {

    public Bring2ServiceN18FrostFree() {
        super("bring2_frost_free", "Frostfritt");
    }

}
