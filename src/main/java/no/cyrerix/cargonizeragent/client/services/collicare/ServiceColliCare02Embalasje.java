/*
 * A Service with no fields of its own, constructed with "collicare_emballasjeretur" and
 * "Emballasjeretur".
 */
package no.cyrerix.cargonizeragent.client.services.collicare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceColliCare02Embalasje extends Service {

    public ServiceColliCare02Embalasje() {
        super("collicare_emballasjeretur", "Emballasjeretur");
    }

}
