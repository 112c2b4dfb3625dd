/*
 * A Service subclass carrying only the fixed constructor strings "bring2_cooled_4" and "Kjølegods
 * + 4C".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN21Cooled4 extends Service {
    public Bring2ServiceN21Cooled4() {
        super("bring2_cooled_4", "Kjølegods + 4C");
    }

}
