/*
 * Defines a parameterless Service that hands the code bring2_picking_and_distribution_fresh_fish
 * and a Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN36PickingDistributionFreshFish extends Service
{
	public Bring2ServiceN36PickingDistributionFreshFish()
	{
		super("bring2_picking_and_distribution_fresh_fish", "Plukk og fordeling fersk fisk");
	}
}
