/*
 * A Service subclass carrying only the fixed constructor strings "bring_remove_pallets" and "Fjern
 * emballasje".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring39RemovePallets extends Service {


    public ServiceBring39RemovePallets() {
        super("bring_remove_pallets", "Fjern emballasje");
    }

}
