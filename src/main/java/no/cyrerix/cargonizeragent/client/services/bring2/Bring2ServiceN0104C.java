package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN0104C extends Service {
    public Bring2ServiceN0104C() {
        // The label is a temperature range; match on the identifier bring2_0_4c.
        super("bring2_0_4c", "0 - 4C");
    }
}
