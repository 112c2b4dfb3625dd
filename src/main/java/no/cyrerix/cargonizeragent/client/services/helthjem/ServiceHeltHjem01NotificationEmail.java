/*
 * Service option that passes the strings postnord_notification_email and Notification By Mail to
 * the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.helthjem;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceHeltHjem01NotificationEmail extends Service {

    public ServiceHeltHjem01NotificationEmail() {
        super("postnord_notification_email", "Notification By Mail");
    }

}
