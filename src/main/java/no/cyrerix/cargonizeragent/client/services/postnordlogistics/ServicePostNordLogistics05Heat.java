/*
 * Service option that passes tg_heat and heat to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics05Heat extends Service {

    public ServicePostNordLogistics05Heat() {
        super("tg_heat", "heat");
    }

}
