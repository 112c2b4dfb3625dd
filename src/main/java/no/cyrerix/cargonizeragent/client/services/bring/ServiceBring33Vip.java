/*
 * Field-free Service subtype fixed to the strings bring_vip and VIP.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring33Vip extends Service {

    public ServiceBring33Vip() {
        super("bring_vip", "VIP");
    }
}
