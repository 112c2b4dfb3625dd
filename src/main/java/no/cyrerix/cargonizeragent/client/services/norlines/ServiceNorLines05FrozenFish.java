/*
 * Service option that passes norlines_fryst_fisk and Frozen Fish to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.norlines;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceNorLines05FrozenFish extends Service {

    public ServiceNorLines05FrozenFish() {
        super("norlines_fryst_fisk", "Frozen Fish");
    }

}
