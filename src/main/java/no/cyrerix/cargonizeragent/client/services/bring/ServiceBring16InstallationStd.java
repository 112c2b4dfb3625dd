/*
 * Adds no fields or XML to Service and is constructed with bring_installation_standard and
 * Installation Std.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring16InstallationStd extends Service {

    public ServiceBring16InstallationStd() {
        super("bring_installation_standard", "Installation Std");
    }
}
