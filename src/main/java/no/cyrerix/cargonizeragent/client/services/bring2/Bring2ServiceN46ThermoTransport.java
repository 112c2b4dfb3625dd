/*
 * Defines a parameterless Service whose constructor supplies the code bring2_thermo_transport and
 * a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN46ThermoTransport extends Service
{
	public Bring2ServiceN46ThermoTransport()
	{
		super("bring2_thermo_transport", "Termo");
	}
}
