/*
 * Premium option with a fixed key and name; everything else is inherited from Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic22Premium13 extends Service {
	public ServiceSchenkerDomestic22Premium13() {
		super("schenker_domestic_premium_13", "Premium 13");
	}
}
