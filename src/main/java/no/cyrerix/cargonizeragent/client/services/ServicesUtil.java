/*
 * Maps a service object back to its ServicesEnum constant by scanning values() in declaration
 * order and returning the first constant whose identifier equals the service's identifier. The two
 * methods differ only in the service type they accept. They return null when nothing matches, and
 * they throw NullPointerException if the argument or its identifier is null, because equals is
 * called on that identifier.
 */
package no.cyrerix.cargonizeragent.client.services;

import no.cyrerix.cargonizeragent.client.Service;

public class ServicesUtil {
	public ServicesEnum getServicesEnum(Service s){
		ServicesEnum selectedService = null;
		for( ServicesEnum x :  ServicesEnum.values()){
			if (s.getIdentifier().equals(x.getIdentifier())){
				selectedService =  x;
				break;
			}
		}
		return selectedService;
	}
	
	/**
	 * Same scan as getServicesEnum, but it takes the old API response's Service type.
	 */
	public ServicesEnum getAPIService(no.cyrerix.cargonizer.oldapi.consignments.response.Service s){
		ServicesEnum selectedService = null;
		for( ServicesEnum x :  ServicesEnum.values()){
			if (s.getIdentifier().equals(x.getIdentifier())){
				selectedService =  x;
				break;
			}
		}
		return selectedService;
	}
	
}
