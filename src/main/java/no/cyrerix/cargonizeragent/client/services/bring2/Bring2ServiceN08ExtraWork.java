/*
 * A Service subclass carrying only the fixed constructor strings "bring2_extra_work" and
 * "Ekstraarbeid".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN08ExtraWork extends Service {

    public Bring2ServiceN08ExtraWork() {
        super("bring2_extra_work", "Ekstraarbeid");
    }
}
