/*
 * Service option that passes tg_return_packaging and Packaging return to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics11ReturnPackaging extends Service {

    public ServicePostNordLogistics11ReturnPackaging() {
        super("tg_return_packaging", "Packaging return");
    }

}
