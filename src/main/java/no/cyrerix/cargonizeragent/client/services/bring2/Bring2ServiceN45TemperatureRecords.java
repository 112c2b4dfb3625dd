/*
 * Defines a parameterless Service whose constructor supplies the code bring2_temperature_records
 * and its Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN45TemperatureRecords extends Service
{
	public Bring2ServiceN45TemperatureRecords()
	{
		super("bring2_temperature_records", "Temperaturlogg");
	}
}
