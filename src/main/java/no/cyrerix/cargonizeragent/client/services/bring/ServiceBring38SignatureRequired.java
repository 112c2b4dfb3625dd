/*
 * A Service subclass carrying only the fixed constructor strings "bring_signature_required" and
 * "Signatur Required".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring38SignatureRequired extends Service {


    public ServiceBring38SignatureRequired() {
        super("bring_signature_required", "Signatur Required");
    }

}
