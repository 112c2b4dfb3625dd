/*
 * A Service subclass carrying only the fixed constructor strings "bring_driver_call" and "Sjåfør
 * ringer".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring41DriveCalls extends Service {


    public ServiceBring41DriveCalls() {
        super("bring_driver_call", "Sjåfør ringer");
    }

}
