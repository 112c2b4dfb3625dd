/*
 * A Service subclass carrying only the fixed strings "bring2_fish_and_seafood" and "Fisk og sjømat
 * 0 til +4C".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN13FishSeafood extends Service {

    public Bring2ServiceN13FishSeafood() {
        super("bring2_fish_and_seafood", "Fisk og sjømat 0 til +4C");
    }

}
