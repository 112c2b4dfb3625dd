/*
 * Field-free Service subtype fixed to the strings bring_id_kontrakt and ID/Kontrakt.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring15BringIDContact extends Service {

    public ServiceBring15BringIDContact() {
        super("bring_id_kontrakt", "ID/Kontrakt");
    }
}
