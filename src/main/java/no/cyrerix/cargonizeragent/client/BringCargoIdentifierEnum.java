package no.cyrerix.cargonizeragent.client;

/**
 * List of Bring Cargo identifiers used in Cargonizer.
 */
public enum BringCargoIdentifierEnum {

	 /**
	  * The first three constants are the foreign variants and the rest are domestic. The
	  * identifier string is the Cargonizer key, not the constant name.
	  */
	 StykkPartigodsUtland("bring_stykk_parti"), //Stykk/Parti 
	 FlyfraktUtland("bring_flyfrakt_utland"),  //Bring Flyfrakt Utland
	 SjofraktUtland("bring_sjofrakt_utland"),  // Bring Sjøfrakt Utland
	 
	//Domestic ones 
	 Stykkgods("bring_stykkgods"),
	 Partifrakt("bring_partigods"), 
	 Flyfrakt("bring_flyfrakt"), 
	 SjoFrakt("bring_sjofrakt"), 
	 HentogLever("bring_stykkgods_booking_other"), //Bring Hent og lever
	 Mobeltransport("bring_sunnmore");

	private final String identifier;

	BringCargoIdentifierEnum(final String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}
}
