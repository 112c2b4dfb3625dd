/*
 * Defines a parameterless Service passing the code bring2_printout_additional_consignment_note and
 * a Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN55PrintoutNote extends Service
{
	public Bring2ServiceN55PrintoutNote()
	{
		super("bring2_printout_additional_consignment_note", "Utskrift av ekstra fraktbrev");
	}
}
