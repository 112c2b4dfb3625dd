/*
 * Field-free Service subtype whose constructor hands the strings bring_utkjoring_lordag and
 * Ukjøring lørdag to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring07SaturdayDelivery extends Service {

    public ServiceBring07SaturdayDelivery() {
        super("bring_utkjoring_lordag", "Ukjøring lørdag");
    }
}
