/*
 * Enumerates supported carriers, each with a lowercase identifier, a display description and a
 * fixed mapping flag. toString returns the description, so lists and labels show text like "DB
 * Schenker Innland" instead of the constant name. Each constant also carries a mutable service
 * list that starts out null and is filled in through setServiceList. Because enum constants are
 * single shared instances, that list and any changed identifier or description are visible to
 * every caller.
 */
package no.cyrerix.cargonizeragent.client.services;

import java.util.List;

import no.cyrerix.cargonizeragent.client.Service;

public enum ServicesCarrierEnum {
	

	BestBud("best_service","BEST service Transport og Logistikk AS" ,true),
	Bring("bring","Bring",true),
	DHLexpress("dhl_express","DHL Express",true),
	Hurtigutta("hurtig-gutta_transport","Hurtig-gutta Transport AS",true),
	KjellShipping("kjell_shipping","Kjell Hansen Shipping",true),
	Norlines("norlines","Nor Lines",true),
	PostNordSverige("postnord","PostNord sverige",true),
	/**
	 * This constant's identifier is tollpost_globe, while PostNordSverige holds postnord, so a
	 * lookup by identifier must not assume it matches the constant name.
	 */
	PostNord("tollpost_globe","PostNord",true),
	SchenkerInnland("schenker_innland","DB Schenker Innland",true),
	TNR("tnr","TNR",true),
	DirectLink("direct_link","DirectLink",true),
	UPS("ups","UPS",true),
	Helthjem("helthjem", "Helthjem", false),
	SchenkerUtland("schenker", "Schenker Utland", false),
	Brevpost("brevpost","Brevpost",false),
	Ringstad("ringstad_transport", "Ringstad Transport",false),
	Bring2("bring2", "Bring Reviderte tjenester(B2)", true),
	ColliCare("collicare", "ColliCare Logistics", true),
	Itide("itide", "Itide", false),
	TransportLAger("transportoglager","Transport og lager", false),
	Easy2you("easy2you", "Easy2you", false),
	Ramberg("ramberg", "Ramberg Transport", false),
	DSV("dsv", "DSV", true),
	Pleyms("pleyms", "Pleyms Transport", false),
	SchenkerDomestic("schenker_domestic", "SchenkerDomestic", true),
	BoVare("bo_varetransport","Bø Varetransport", false),
	TransportService("transportservice", "Transport-service", false),
	DHFreight("dhl_freight", "DHFreight", false);
	

	/**
	 * Identifiers are all distinct here, so a match on identifier finds at most one carrier.
	 */
	private String identifier;
	private String description;
	/**
	 * Not set by the constructor, so it stays null until setServiceList is called; callers reading
	 * it earlier must handle null.
	 */
	private List<Service> serviceList;
	/**
	 * Set only by the constructor and exposed only through isMapping, so it cannot change at
	 * runtime.
	 */
	private boolean mapping;
	
	
	ServicesCarrierEnum(final String identifier,final String description , boolean mapping) {
		this.identifier = identifier;
		this.description = description;
		this.mapping = mapping;
		
	}
	
	@Override
	public String toString(){
		return getDescription();
	}
	
	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<Service> getServiceList() {
		return serviceList;
	}

	public void setServiceList(List<Service> serviceList) {
		this.serviceList = serviceList;
	}

	public boolean isMapping() {
		return mapping;
	}

}
