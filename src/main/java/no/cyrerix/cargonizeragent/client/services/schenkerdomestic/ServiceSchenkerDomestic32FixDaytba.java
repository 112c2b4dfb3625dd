/*
 * Fix-day variant that, unlike the dated fix-day options, holds no date and adds no XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic32FixDaytba extends Service {
	public ServiceSchenkerDomestic32FixDaytba() {
		super("schenker_domestic_fix_day_tba", "Fix Day tba");
	}
}
