package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN03AgeCheck extends Service {

    public Bring2ServiceN03AgeCheck() {
        // No age value is stored; the service is identifier-only.
        super("bring2_age_check", "Alderskontroll");
    }
}
