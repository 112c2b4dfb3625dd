/*
 * Pre-notice option whose only content is a fixed key and name passed to Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic17PrenoticeSMS extends Service {
	public ServiceSchenkerDomestic17PrenoticeSMS() {
		super("schenker_domestic_pre_notice_sms", "Pre-notice SMS");
	}
}
