/*
 * Field-free Service subtype constructed with bring_1_2_pallet and Halv palle.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring22PalletHalf extends Service {

    public ServiceBring22PalletHalf() {
        super("bring_1_2_pallet", "Halv palle");
    }
}
