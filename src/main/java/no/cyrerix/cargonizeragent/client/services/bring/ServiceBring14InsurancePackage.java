/*
 * Service subtype with no state of its own, passing bring_insurance_single_item and Forsikring
 * kolli to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring14InsurancePackage extends Service {

    public ServiceBring14InsurancePackage() {
        super("bring_insurance_single_item", "Forsikring kolli");
    }
}
