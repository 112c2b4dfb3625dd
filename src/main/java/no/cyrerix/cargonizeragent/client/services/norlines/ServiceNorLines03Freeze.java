/*
 * Service option that passes norlines_frys and Freeze to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.norlines;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceNorLines03Freeze extends Service {

    public ServiceNorLines03Freeze() {
        super("norlines_frys", "Freeze");
    }

}
