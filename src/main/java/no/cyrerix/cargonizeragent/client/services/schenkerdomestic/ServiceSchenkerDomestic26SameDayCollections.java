/*
 * Same-day collections option made only of a constant key and name handed to the Service
 * constructor.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

public class ServiceSchenkerDomestic26SameDayCollections extends Service {
	public ServiceSchenkerDomestic26SameDayCollections() {
		super("schenker_domestic_same_day_collections", "Same day collections");
	}
}
