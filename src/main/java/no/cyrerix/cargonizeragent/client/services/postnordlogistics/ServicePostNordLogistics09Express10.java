/*
 * Service option that passes tg_express_10 and Express10 to Service. Both the class and its
 * constructor are marked @Deprecated, so any use draws a compiler warning.
 */
package no.cyrerix.cargonizeragent.client.services.postnordlogistics;

import no.cyrerix.cargonizeragent.client.Service;

@Deprecated
public class ServicePostNordLogistics09Express10 extends Service {

    @Deprecated
    public ServicePostNordLogistics09Express10() {
        super("tg_express_10", "Express10");
    }

}
