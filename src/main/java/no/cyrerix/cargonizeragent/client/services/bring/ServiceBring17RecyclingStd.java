/*
 * Adds no fields or XML to Service and is constructed with bring_recycling_standard and Recycling
 * Std.
 */
package no.cyrerix.cargonizeragent.client.services.bring;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceBring17RecyclingStd extends Service {

    public ServiceBring17RecyclingStd() {
        super("bring_recycling_standard", "Recycling Std");
    }
}
