/*
 * Field-free Service subtype fixed to the strings bring_long_distance and Lang avstand.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring31LongDistance extends Service {

    public ServiceBring31LongDistance() {
        super("bring_long_distance", "Lang avstand");
    }
}
