/*
 * A Service subclass carrying only the fixed constructor strings "bring2_format_small" and "Format
 * Små".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN16FormatSmall extends Service {

    public Bring2ServiceN16FormatSmall() {
        super("bring2_format_small", "Format Små");
    }

}
