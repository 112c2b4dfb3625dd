/*
 * A Service subclass carrying only the fixed constructor strings "bring2_format_maxi" and "Format
 * Maxi".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN15FormatMaxi extends Service {

    public Bring2ServiceN15FormatMaxi() {
        super("bring2_format_maxi", "Format Maxi");
    }

}
