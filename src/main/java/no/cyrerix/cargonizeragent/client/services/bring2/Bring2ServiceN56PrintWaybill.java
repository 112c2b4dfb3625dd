/*
 * Defines a parameterless Service whose constructor supplies the code
 * bring2_print_out_consignment_note and a Norwegian label.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN56PrintWaybill extends Service
{
	public Bring2ServiceN56PrintWaybill()
	{
		super("bring2_print_out_consignment_note", "Utskrift av fraktbrev");
	}
}
