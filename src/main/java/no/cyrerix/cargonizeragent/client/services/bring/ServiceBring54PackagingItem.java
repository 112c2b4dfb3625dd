/*
 * A Service subclass carrying only the fixed constructor strings "bring_packaging_item" and
 * "Packaging Item".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring54PackagingItem extends Service {


    public ServiceBring54PackagingItem() {
        super("bring_packaging_item", "Packaging Item");
    }

}
