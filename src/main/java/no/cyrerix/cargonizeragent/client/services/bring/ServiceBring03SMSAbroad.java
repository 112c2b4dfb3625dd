/*
 * Adds nothing to Service beyond the fixed strings bring_sms_advisering and eVarsle utland.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring03SMSAbroad extends Service {

    public ServiceBring03SMSAbroad() {
        super("bring_sms_advisering", "eVarsle utland");
    }
}
