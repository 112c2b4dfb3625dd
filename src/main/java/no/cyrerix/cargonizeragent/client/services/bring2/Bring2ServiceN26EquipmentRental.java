/*
 * Defines a parameterless Service whose constructor supplies the code bring2_equipment_rental and
 * a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN26EquipmentRental extends Service
{
	public Bring2ServiceN26EquipmentRental()
	{
		super("bring2_equipment_rental", "Leie av utstyr");
	}
}
