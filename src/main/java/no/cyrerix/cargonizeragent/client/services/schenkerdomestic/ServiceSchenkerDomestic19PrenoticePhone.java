/*
 * Pre-notice option that supplies only a constant key and readable name to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic19PrenoticePhone extends Service {
	public ServiceSchenkerDomestic19PrenoticePhone() {
		super("schenker_domestic_pre_notice_phone", "Pre-notice phone");
	}
}
