/*
 * A Service subclass carrying only the fixed constructor strings "bring_spesialgods" and
 * "Spesialgods".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring42SpecialGoods extends Service {


    public ServiceBring42SpecialGoods() {
        super("bring_spesialgods", "Spesialgods");
    }

}
