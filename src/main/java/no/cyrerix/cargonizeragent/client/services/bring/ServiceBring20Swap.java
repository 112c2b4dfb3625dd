/*
 * Field-free Service subtype fixed to the strings bring_swap and SWAP.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring20Swap extends Service {

    public ServiceBring20Swap() {
        super("bring_swap", "SWAP");
    }
}
