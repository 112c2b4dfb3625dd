/*
 * Service option that passes postnord_notification_by_telephone and Call before delivery to the
 * Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics08NBT extends Service {

    public ServicePostNordLogistics08NBT() {
        super("postnord_notification_by_telephone", "Call before delivery");
    }

}
