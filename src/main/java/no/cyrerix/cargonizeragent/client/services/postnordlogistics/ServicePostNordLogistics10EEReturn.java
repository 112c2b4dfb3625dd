/*
 * Service option that passes postnord_ee_retur and EE Return to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics10EEReturn extends Service {

    public ServicePostNordLogistics10EEReturn() {
        super("postnord_ee_retur", "EE Return");
    }

}
