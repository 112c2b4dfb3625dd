/*
 * A Service with no fields of its own, constructed with "dhl_express_dtp" and "Duties and Taxies
 * Paid".
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL01DutiesTaxiesPaid extends Service {

    public ServiceDHL01DutiesTaxiesPaid() {
        super("dhl_express_dtp", "Duties and Taxies Paid");
    }

}
