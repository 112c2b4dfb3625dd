/*
 * A Service subclass carrying only the fixed constructor strings "bring2_format_big" and "Format
 * Store".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN17FormatBig extends Service {

    public Bring2ServiceN17FormatBig() {
        super("bring2_format_big", "Format Store");
    }

}
