/*
 * Service subtype without extra state, passing bring_sosial_kontroll and Sosial kontroll to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring19SocialControl extends Service {

    public ServiceBring19SocialControl() {
        super("bring_sosial_kontroll", "Sosial kontroll");
    }
}
