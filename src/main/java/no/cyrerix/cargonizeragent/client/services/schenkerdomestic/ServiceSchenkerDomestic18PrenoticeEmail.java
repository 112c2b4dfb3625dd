/*
 * Pre-notice option defined by a fixed key and name; it adds no state or XML of its own.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic18PrenoticeEmail extends Service {
	public ServiceSchenkerDomestic18PrenoticeEmail() {
		super("schenker_domestic_pre_notice_email", "Pre-notice Email");
	}
}
