/*
 * Adds nothing to Service except the strings bring_personlig_utlevering and Personlig Utlevering.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring36PersonalDelivery extends Service {

    public ServiceBring36PersonalDelivery() {
        super("bring_personlig_utlevering", "Personlig Utlevering");
    }
}
