/*
 * Field-free Service subtype fixed to bring_1_hour and 1 time.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring23Hour1 extends Service {

    public ServiceBring23Hour1() {
        super("bring_1_hour", "1 time");
    }
}
