/*
 * A Service subclass carrying only the fixed strings "bring2_simplified_delivery" and "Forenklet
 * utlevering".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN14SimplifiedDelivery extends Service {

    public Bring2ServiceN14SimplifiedDelivery() {
        super("bring2_simplified_delivery", "Forenklet utlevering");
    }

}
