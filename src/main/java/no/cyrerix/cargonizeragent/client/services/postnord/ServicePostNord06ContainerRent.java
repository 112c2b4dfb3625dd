/*
 * Service option that passes postnord_container_rent and Container Rent to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.postnord;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicePostNord06ContainerRent extends Service {

    public ServicePostNord06ContainerRent() {
        super("postnord_container_rent", "Container Rent");
    }

}
