/*
 * Service option whose key and name are constants given to Service; it has no fields or XML
 * changes.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic27DistributionAgreement extends Service {
	public ServiceSchenkerDomestic27DistributionAgreement() {
		super("schenker_domestic_spredningsavtale", "Distribution agreement");
	}
}
