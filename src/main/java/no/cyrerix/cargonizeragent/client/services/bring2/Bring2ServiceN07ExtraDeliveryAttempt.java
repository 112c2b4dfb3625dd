/*
 * A Service subclass carrying only the fixed strings "bring2_extra_delivery_attempt" and "Ekstra
 * utleveringsforsøk".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN07ExtraDeliveryAttempt extends Service {

    public Bring2ServiceN07ExtraDeliveryAttempt() {
        super("bring2_extra_delivery_attempt", "Ekstra utleveringsforsøk");
    }
}
