package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL06Return extends Service {

    /**
     * Has no extra fields; these two strings are all it adds.
     */
    public ServiceDHL06Return() {
        super("dhl_express_return", "Return");
    }

}
