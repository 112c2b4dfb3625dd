/*
 * Service option that passes postnord_notification_sms and Notification By SMS to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics14NBSMS extends Service {

    public ServicePostNordLogistics14NBSMS() {
        super("postnord_notification_sms", "Notification By SMS");
    }

}
