/*
 * A Service subclass carrying only the fixed constructor strings
 * "bring2_one_delivery_attempt_then_pickup_point" and "Ett utleveringsforsøk, så hentested".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN12OneDeliveryAttemptPickupPoint extends Service {

    public Bring2ServiceN12OneDeliveryAttemptPickupPoint() {
        super("bring2_one_delivery_attempt_then_pickup_point", "Ett utleveringsforsøk, så hentested");
    }
}
