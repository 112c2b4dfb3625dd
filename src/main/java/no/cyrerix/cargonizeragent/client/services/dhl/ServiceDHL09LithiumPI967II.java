/*
 * A Service with no fields of its own, built only from a fixed identifier and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL09LithiumPI967II extends Service {

    public ServiceDHL09LithiumPI967II() {
        super("dhl_express_lithium_ion_pi967ii", "Lithium/PI967-II");
    }

}
