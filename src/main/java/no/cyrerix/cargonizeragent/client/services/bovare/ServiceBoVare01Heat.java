/*
 * Service subtype with no extra fields, built from the strings bo_varmegods and Varmegods.
 */
package no.cyrerix.cargonizeragent.client.services.bovare;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBoVare01Heat extends Service {

    public ServiceBoVare01Heat() {
        super("bo_varmegods", "Varmegods");
    }
}
