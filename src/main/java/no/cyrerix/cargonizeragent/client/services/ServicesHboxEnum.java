/*
 * Gives each constant a fixed string identifier, readable only through getIdentifier since the
 * field is final and has no setter. The strings are kept exactly as written, with uneven casing
 * such as RambergHBox, heltHjemHbox and itideHbox. Any code that looks a constant up by its
 * identifier string must therefore match that casing character for character.
 */
package no.cyrerix.cargonizeragent.client.services;

public enum ServicesHboxEnum {
	
	BestServiceTransportHBox("bestServiceTransportHBox"),
	BringServicesHBox("bringServicesHBox"),
	Bring2ServicesHBox("bring2ServicesHBox"),
	BoVaretranspHBox("boVareHBox"),
	DhlExpressServicesHBox("dhlExpressServicesHBox"),
	dhlFreightServicesHBox ("dhlFreightServicesHBox"),
	HGTransportServiceBox("hgtServiceHBox"),
	KhShippingHBox("khShippingHBox"),
	NorLinesHeatHBox("norLinesHeatHBox"),
	PostNordServicesHBox("postNordServicesHBox"),
	PostNordLogisticsServicesHBox("postNordLogisticsServicesHBox"),
	SchenkeServicesHBox("schenkeServicesHBox"),
	TNRHeatHBox("tnrHeatHBox"),
	DirectLinkHBox("directLinkHBox"),
	UPSHBOX("upsServicesHBox"),
	SchenkerUtlandServicesBox("schenkerUtlandServicesHBox"),
	HeltHjemHBox("heltHjemHbox"),
	BrevPostHBox("brevPostHBox"),
	RingstadTransportHBox("ringstadTransportHBox"),
	ColliCare("colliCareHBox"),
	ItideHBOx("itideHbox"),
	TransportLageHbox("transportHbox"),
	ServicesEasy2You("easy2youServicesHBox"),
	RambergServiceBox("RambergHBox"),
	DSVServiceBox("dsvHBox"),
	PleymsHBox("pleymsHBox"),
	SchenkerDomesticHBox("schenkerDomesticHBox"),
	TransportServiceHBox("transportServiceHBox");
	
	private final String identifier;

	ServicesHboxEnum(final String identifier) {
		this.identifier = identifier;
	}
	
	public String getIdentifier() {
		return identifier;
	}

}
