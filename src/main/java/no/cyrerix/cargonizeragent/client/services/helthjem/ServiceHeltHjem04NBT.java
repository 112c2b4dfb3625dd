/*
 * Service option that passes postnord_notification_by_telephone and Call before delivery to the
 * Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.helthjem;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceHeltHjem04NBT extends Service {

    public ServiceHeltHjem04NBT() {
        super("postnord_notification_by_telephone", "Call before delivery");
    }

}
