/*
 * Defines a parameterless Service that hands the code bring2_proof_of_identity_required and a
 * Norwegian label to Service.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

public class Bring2ServiceN25ProofIdentityRequired extends Service
{
	public Bring2ServiceN25ProofIdentityRequired()
	{
		super("bring2_proof_of_identity_required", "Legitimasjonsplikt");
	}
}
