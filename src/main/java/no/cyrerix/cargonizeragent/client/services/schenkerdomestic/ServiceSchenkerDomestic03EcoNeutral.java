/*
 * Service option with no state of its own; its key and name are constants passed to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic03EcoNeutral extends Service {
	public ServiceSchenkerDomestic03EcoNeutral() {
		super("schenker_domestic_eco_neutral", "Eco-neutral");
	}
}
