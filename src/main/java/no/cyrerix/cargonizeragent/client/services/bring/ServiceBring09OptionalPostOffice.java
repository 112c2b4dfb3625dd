/*
 * Inherits all behaviour from Service; its constructor supplies bring_valgfritt_postkontor and
 * Valgfritt postkontor.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring09OptionalPostOffice extends Service {

    public ServiceBring09OptionalPostOffice() {
        super("bring_valgfritt_postkontor", "Valgfritt postkontor");
    }
}
