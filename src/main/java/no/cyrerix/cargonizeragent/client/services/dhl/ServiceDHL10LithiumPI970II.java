/*
 * A Service with no fields of its own, built only from a fixed identifier and label.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL10LithiumPI970II extends Service {

    public ServiceDHL10LithiumPI970II() {
        super("dhl_express_lithium_metal_pi970ii", "Lithium/PI970-II");
    }

}
