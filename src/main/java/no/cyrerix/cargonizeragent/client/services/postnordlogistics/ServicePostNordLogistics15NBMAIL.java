/*
 * Service option that passes postnord_notification_email and Notification By Mail to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics15NBMAIL extends Service {

    public ServicePostNordLogistics15NBMAIL() {
        super("postnord_notification_email", "Notification By Mail");
    }

}
