/*
 * A Service subclass carrying only the fixed constructor strings "bring_carry_oversize" and "Carry
 * oversize".
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring49CarryOversize extends Service {


    public ServiceBring49CarryOversize() {
        super("bring_carry_oversize", "Carry oversize");
    }

}
