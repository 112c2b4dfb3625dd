/*
 * A Service with no fields of its own, constructed with "collicare_henter_selv" and "Henter selv".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare04Pickup extends Service {

    public ServiceColliCare04Pickup() {
        super("collicare_henter_selv", "Henter selv");
    }

}
