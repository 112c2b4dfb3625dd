/*
 * Defines a parameterless Service that passes the code
 * bring2_picking_and_distribution_of_other_goods and a Norwegian label to the Service constructor.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN37PickingDistributionOtherGoods extends Service
{
	public Bring2ServiceN37PickingDistributionOtherGoods()
	{
		super("bring2_picking_and_distribution_of_other_goods", "Plukk og fordeling øvrig gods");
	}
}
