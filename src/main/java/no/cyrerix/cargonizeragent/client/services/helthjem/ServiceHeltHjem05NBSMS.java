/*
 * Service option that passes postnord_notification_sms and Notification By SMS to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.helthjem;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceHeltHjem05NBSMS extends Service {

    public ServiceHeltHjem05NBSMS() {
        super("postnord_notification_sms", "Notification By SMS");
    }

}
