/*
 * Service option that passes postnord_notification_letter and Notification By Letter to the
 * Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNord02NotificationLetter extends Service {

    public ServicePostNord02NotificationLetter() {
        super("postnord_notification_letter", "Notification By Letter");
    }

}
