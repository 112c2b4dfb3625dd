/*
 * A Service subclass carrying only the fixed strings "bring2_extra_delivery_location" and "Ekstra
 * leveringssted".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN06ExtraDeliveryLocation extends Service {

    public Bring2ServiceN06ExtraDeliveryLocation() {
        super("bring2_extra_delivery_location", "Ekstra leveringssted");
    }
}
