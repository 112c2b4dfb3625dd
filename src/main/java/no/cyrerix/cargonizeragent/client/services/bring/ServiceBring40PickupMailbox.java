/*
 * A Service subclass carrying only the fixed constructor strings "bring_pickup_mailbox" and
 * "Henting i Postkasse".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring40PickupMailbox extends Service {


    public ServiceBring40PickupMailbox() {
        super("bring_pickup_mailbox", "Henting i Postkasse");
    }

}
