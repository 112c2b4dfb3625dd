package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN02Notification extends Service {

    public Bring2ServiceN02Notification() {
        // The bring2_ prefix keeps these identifiers apart from the older bring_ ones.
        super("bring2_notification", "Advisering");
    }
}
