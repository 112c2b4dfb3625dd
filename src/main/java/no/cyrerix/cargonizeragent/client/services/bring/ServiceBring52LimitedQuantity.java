/*
 * A Service subclass carrying only the fixed constructor strings "bring_limited_quantity" and
 * "Limited quantity".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring52LimitedQuantity extends Service {


    public ServiceBring52LimitedQuantity() {
        super("bring_limited_quantity", "Limited quantity");
    }

}
