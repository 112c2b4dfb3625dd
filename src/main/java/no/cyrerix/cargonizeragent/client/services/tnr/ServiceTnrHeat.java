/*
 * Service subtype that only hands tnr_heat and Heat to the base constructor.
 */
package no.cyrerix.cargonizeragent.client.services.tnr;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceTnrHeat extends Service {

    public ServiceTnrHeat() {
        super("tnr_heat", "Heat");
    }

}
