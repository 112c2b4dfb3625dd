/*
 * Service option that passes nl_heat and Heat to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.norlines;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceNorLines01Heat extends Service {

    public ServiceNorLines01Heat() {
        super("nl_heat", "Heat");
    }

}
