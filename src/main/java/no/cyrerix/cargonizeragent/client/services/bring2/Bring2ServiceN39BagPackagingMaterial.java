/*
 * Defines a parameterless Service passing the code bring2_bag_as_packaging_material and a
 * Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN39BagPackagingMaterial extends Service
{
	public Bring2ServiceN39BagPackagingMaterial()
	{
		super("bring2_bag_as_packaging_material", "Pose som emballasje");
	}
}
