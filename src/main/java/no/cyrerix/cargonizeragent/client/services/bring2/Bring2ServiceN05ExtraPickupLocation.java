/*
 * A Service subclass carrying only the fixed strings "bring2_extra_pickup_location" and "Ekstra
 * hentested".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN05ExtraPickupLocation extends Service {

    public Bring2ServiceN05ExtraPickupLocation() {
        super("bring2_extra_pickup_location", "Ekstra hentested");
    }
}
