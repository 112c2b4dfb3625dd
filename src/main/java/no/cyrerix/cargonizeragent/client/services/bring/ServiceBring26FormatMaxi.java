/*
 * Service subtype with no fields of its own, fixed to bring_format_maxi and Format Maxi.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring26FormatMaxi extends Service {

    public ServiceBring26FormatMaxi() {
        super("bring_format_maxi", "Format Maxi");
    }
}
