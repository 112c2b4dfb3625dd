/*
 * Service option that passes postnord_produce_label and the Norwegian label Transportør skriver ut
 * etikett to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics16ProduceLabel  extends Service {

    public ServicePostNordLogistics16ProduceLabel() {
        super("postnord_produce_label", "Transportør skriver ut etikett");
    }

}
