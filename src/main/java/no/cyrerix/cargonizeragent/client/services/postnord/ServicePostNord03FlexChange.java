/*
 * Service option that passes postnord_flexchange and FlexChange to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNord03FlexChange extends Service {

    public ServicePostNord03FlexChange() {
        super("postnord_flexchange", "FlexChange");
    }

}
