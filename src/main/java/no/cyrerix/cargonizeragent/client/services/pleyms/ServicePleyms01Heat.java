/*
 * Service option that passes pleyms_varmegods and Varmegods to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.pleyms;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePleyms01Heat extends Service {

    public ServicePleyms01Heat() {
        super("pleyms_varmegods", "Varmegods");
    }

}
