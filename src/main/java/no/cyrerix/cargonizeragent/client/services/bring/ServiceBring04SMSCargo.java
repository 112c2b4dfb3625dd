/*
 * Field-free Service subtype constructed with bring_e_varsle_mottaker_om_distrib and eVarsle
 * cargo, inheriting all serialization.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring04SMSCargo extends Service {

    public ServiceBring04SMSCargo() {
        super("bring_e_varsle_mottaker_om_distrib", "eVarsle cargo");
    }
}
