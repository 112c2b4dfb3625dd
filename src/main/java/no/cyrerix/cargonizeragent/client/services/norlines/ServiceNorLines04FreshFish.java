/*
 * Service option that passes norlines_fersk_fisk and Fresh fish to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.norlines;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceNorLines04FreshFish extends Service {

    public ServiceNorLines04FreshFish() {
        super("norlines_fersk_fisk", "Fresh fish");
    }

}
