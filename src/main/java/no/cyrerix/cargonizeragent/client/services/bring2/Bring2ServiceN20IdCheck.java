/*
 * A Service subclass carrying only the fixed constructor strings "bring2_id_check" and
 * "ID-kontrakt".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN20IdCheck extends Service {

    public Bring2ServiceN20IdCheck() {
        super("bring2_id_check", "ID-kontrakt");
    }

}
