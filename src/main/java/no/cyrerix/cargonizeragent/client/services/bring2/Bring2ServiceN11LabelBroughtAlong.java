/*
 * A Service subclass carrying only the fixed strings "bring2_label_brought_along" and "Etikett
 * medbringes".
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN11LabelBroughtAlong  extends Service {

    public Bring2ServiceN11LabelBroughtAlong() {
        super("bring2_label_brought_along", "Etikett medbringes");

    }
}
