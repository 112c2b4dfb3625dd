/*
 * Defines a parameterless Service that passes the fixed code
 * bring2_copy_of_signed_consignment_note and a Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN22CopySignedConsignment extends Service
{
	public Bring2ServiceN22CopySignedConsignment()
	{
		super("bring2_copy_of_signed_consignment_note", "Kopi av signert fraktbrev");
	}
}
