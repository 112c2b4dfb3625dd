/*
 * Field-free Service subtype whose constructor passes bring_passport and Krav til Pass to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring29RequiresPassport extends Service {

    public ServiceBring29RequiresPassport() {
        super("bring_passport", "Krav til Pass");
    }
}
