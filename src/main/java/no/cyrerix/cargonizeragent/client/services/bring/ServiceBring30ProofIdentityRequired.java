/*
 * Inherits all behaviour from Service; construction supplies bring_legitimasjonsplikt and
 * Legitimasjonsplikt.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring30ProofIdentityRequired extends Service {

    public ServiceBring30ProofIdentityRequired() {
        super("bring_legitimasjonsplikt", "Legitimasjonsplikt");
    }
}
