/*
 * Premium option whose key and name are constants; it adds no fields or XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic21Premium10 extends Service {
	public ServiceSchenkerDomestic21Premium10() {
		super("schenker_domestic_premium_10", "Premium 10");
	}
}
