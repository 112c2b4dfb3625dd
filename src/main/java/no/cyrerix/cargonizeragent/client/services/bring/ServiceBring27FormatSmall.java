/*
 * Service subtype with no fields of its own, fixed to bring_format_small and Format Small.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring27FormatSmall extends Service {

    public ServiceBring27FormatSmall() {
        super("bring_format_small", "Format Small");
    }
}
