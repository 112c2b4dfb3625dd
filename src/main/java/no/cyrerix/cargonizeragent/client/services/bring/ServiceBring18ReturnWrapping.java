/*
 * Service subtype without extra state, passing bring_return_wrapping and Retur emballasje to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring18ReturnWrapping extends Service {

    public ServiceBring18ReturnWrapping() {
        super( "bring_return_wrapping", "Retur emballasje");
    }
}
