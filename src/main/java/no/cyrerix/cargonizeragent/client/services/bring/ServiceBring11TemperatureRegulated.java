/*
 * Service subtype with no added fields or XML, fixed to bring_log_temperaturregulert and
 * Temperature Regulated.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring11TemperatureRegulated extends Service {

    public ServiceBring11TemperatureRegulated() {
        super("bring_log_temperaturregulert", "Temperature Regulated");
    }
}
