/*
 * A Service with no fields of its own, constructed with "bring2_same_day" and "Samme dag".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN69SameDay extends Service {

    public Bring2ServiceN69SameDay() {
        super("bring2_same_day", "Samme dag");
    }

}
