package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceDHL05PaperlessTrade extends Service {

    /**
     * Has no extra fields; these two strings are all it adds.
     */
    public ServiceDHL05PaperlessTrade() {
        super("dhl_express_paperless_trade", "Paperless Trade");
    }

}
