/*
 * Field-free Service subtype whose constructor passes bring_e_varsle_for_utlevering and eVarsling
 * to Service unchanged.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring02SMSPackages extends Service {

    public ServiceBring02SMSPackages() {
        super("bring_e_varsle_for_utlevering", "eVarsling");
    }
}
