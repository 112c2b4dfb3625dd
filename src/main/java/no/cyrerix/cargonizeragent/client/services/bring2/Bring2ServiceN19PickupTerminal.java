/*
 * A Service subclass carrying only the fixed strings "bring2_pickup_at_terminal" and "Hentet på
 * terminal".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN19PickupTerminal extends Service {

    public Bring2ServiceN19PickupTerminal() {
        super("bring2_pickup_at_terminal", "Hentet på terminal");
    }

}
