/*
 * A service option with no extra settings, defined only by the identifier and label passed to
 * Service.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerUtland05FixDayAgreement extends Service{

	public ServiceSchenkerUtland05FixDayAgreement()
    {
        super("schenker_fix_day_agree", "Fix Day (Agreement)");
    }

}
