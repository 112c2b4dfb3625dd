/*
 * Defines a parameterless Service whose constructor supplies the code bring2_special_goods and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN42SpecialGoods extends Service
{
	public Bring2ServiceN42SpecialGoods()
	{
		super("bring2_special_goods", "Spesialgods");
	}
}
