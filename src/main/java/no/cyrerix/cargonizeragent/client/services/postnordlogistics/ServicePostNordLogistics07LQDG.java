/*
 * Service option that passes postnord_limited_dgs and Limited Quantity Of Dangerous Goods to the
 * Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNordLogistics07LQDG extends Service {

    public ServicePostNordLogistics07LQDG() {
        super("postnord_limited_dgs", "Limited Quantity Of Dangerous Goods");
    }

}
