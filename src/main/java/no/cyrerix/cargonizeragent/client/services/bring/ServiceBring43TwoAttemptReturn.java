/*
 * A Service subclass carrying only the fixed strings "bring_two_delivery_attempts_then_return" and
 * "To leveringsforsøk, så retur".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring43TwoAttemptReturn extends Service {


    public ServiceBring43TwoAttemptReturn() {
        super("bring_two_delivery_attempts_then_return", "To leveringsforsøk, så retur");
    }

}
