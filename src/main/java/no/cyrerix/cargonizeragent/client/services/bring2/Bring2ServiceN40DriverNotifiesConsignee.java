/*
 * Defines a parameterless Service passing the code bring2_driver_notifies_consignee and a
 * Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN40DriverNotifiesConsignee extends Service
{
	public Bring2ServiceN40DriverNotifiesConsignee()
	{
		super("bring2_driver_notifies_consignee", "Sjåfør ringer");
	}
}
