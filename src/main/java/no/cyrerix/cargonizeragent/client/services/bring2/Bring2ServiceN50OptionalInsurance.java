/*
 * Defines a parameterless Service whose constructor supplies the code bring2_optional_insurance
 * and its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN50OptionalInsurance extends Service
{
	public Bring2ServiceN50OptionalInsurance()
	{
		super("bring2_optional_insurance", "Tilleggsforsikring");
	}
}
