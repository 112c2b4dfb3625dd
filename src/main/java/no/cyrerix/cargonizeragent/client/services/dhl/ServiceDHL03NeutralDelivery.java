package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL03NeutralDelivery extends Service {

    /**
     * Has no extra fields; these two strings are all it adds.
     */
    public ServiceDHL03NeutralDelivery() {
        super("dhl_express_nds", "Neutral Delivery");
    }

}
