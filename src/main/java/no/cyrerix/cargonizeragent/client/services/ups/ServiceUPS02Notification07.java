/*
 * Service subtype with no state of its own, passing ups_evarsling_07 and its label text to the
 * base constructor.
 */
package no.cyrerix.cargonizeragent.client.services.ups;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceUPS02Notification07 extends Service {

    public ServiceUPS02Notification07() {
        super("ups_evarsling_07", "Notification delivered later");
    }

}
