/*
 * Field-free Service subtype fixed to bring_2_hour and 2 timer.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring24Hour2 extends Service {

    public ServiceBring24Hour2() {
        super("bring_2_hour", "2 timer");
    }
}
