/*
 * Service subtype with no state of its own, passing ups_evarsling_06 and its label text to the
 * base constructor.
 */
package no.cyrerix.cargonizeragent.client.services.ups;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceUPS01Notification06 extends Service {

    public ServiceUPS01Notification06() {
        super("ups_evarsling_06", "Notification upcoming shipments");

    }

}
