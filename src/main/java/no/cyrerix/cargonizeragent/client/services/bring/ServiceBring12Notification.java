/*
 * Field-free Service subtype constructed from bring_advisering and Advisering, with inherited XML
 * output.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring12Notification extends Service {

    public ServiceBring12Notification() {
        super("bring_advisering", "Advisering");
    }
}
