/*
 * Field-free Service subtype fixed to bring_4_hour and 4 timer.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring25Hour4 extends Service {

    public ServiceBring25Hour4() {
        super("bring_4_hour", "4 timer");
    }
}
