/*
 * Service subtype with no fields of its own, fixed to bring_format_lagre and Format Large.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring28FormatLarge extends Service {

    public ServiceBring28FormatLarge() {
        super("bring_format_lagre", "Format Large");
    }
}
