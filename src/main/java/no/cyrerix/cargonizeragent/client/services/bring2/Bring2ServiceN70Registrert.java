/*
 * A Service with no fields of its own, constructed with "bring2_registered" and "Registrert".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN70Registrert extends Service {

    public Bring2ServiceN70Registrert() {
        super("bring2_registered", "Registrert");
    }

}
