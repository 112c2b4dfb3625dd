/*
 * A Service subclass carrying only the fixed constructor strings
 * "bring2_electronic_notification_to_a_third_party" and "Elektronisk varsling til tredjepart".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN10ElectronicNotification3Party extends Service {


    public Bring2ServiceN10ElectronicNotification3Party() {
        super("bring2_electronic_notification_to_a_third_party", "Elektronisk varsling til tredjepart");
    }

}
