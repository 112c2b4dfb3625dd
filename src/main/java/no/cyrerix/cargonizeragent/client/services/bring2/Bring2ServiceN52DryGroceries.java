/*
 * Defines a parameterless Service whose constructor supplies the code bring2_dry_groceries and a
 * Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN52DryGroceries extends Service
{
	public Bring2ServiceN52DryGroceries()
	{
		super("bring2_dry_groceries", "Tørt/kolonial");
	}
}
