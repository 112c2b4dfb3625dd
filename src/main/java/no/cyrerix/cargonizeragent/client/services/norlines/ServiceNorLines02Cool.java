/*
 * Service option that passes norlines_kjol and Cool to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.norlines;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceNorLines02Cool extends Service {

    public ServiceNorLines02Cool() {
        super("norlines_kjol", "Cool");
    }

}
