/*
 * Enumerates additional services per carrier, each with a code held as text plus an English and a
 * Norwegian description. The constants are grouped by carrier, and each description starts with
 * the carrier name, for example "PostNord - Insurance" and "PostNord - Forsikring" for code 6. All
 * three fields have setters that change the shared constant for every caller.
 */
package no.cyrerix.cargonizeragent.client.services;

public enum ServicesPartLink {
	
	PostNordDeliveryReservations("1", "PostNord - delivery reservations", "PostNord - Utleveringsforbehold"),
	PostNordHeat("5", "PostNord - Heat, ", "PostNord - Varmegods"),
	PostNordInsurance("6", "PostNord - Insurance", "PostNord - Forsikring"),
	PostNordExpress10("25", "PostNord - Express 10", "PostNord - Express 10"),
	PostNordCOD("37", "PostNord - Cash on delivery", "PostNord - Etterkrav"),
	PostNordHomeDelivery("85", "PostNord - Home delivery", "PostNord - Hjemlevering"),
	
	BringCOD("14", "Bring - COD", "Bring - Postoppkrav"),
	BringSaturdayDelivery("16", "Bring - Saturday delivery", "Bring - utkjøring lørdag"),
	/**
	 * Code 18 is shared by this constant and the next two, so the code alone cannot tell them
	 * apart. A scan of values() that stops at the first match on 18 always returns
	 * BringEalertPackages, because it is declared first.
	 */
	BringEalertPackages("18", "Bring ealert packages", "Bring - evarsling pakker"),
	BringEalertAbroad("18", "Bring - ealert abroad", "Bring - SMS advisering"),
	BringEalertCargo("18", "Bring - ealert cargo", "Bring - evarsling cargo"),
	BringOptionalPostOffice("50", "Bring - Pptional post office", "Bring - valgrfritt postkontor"),
	BringSimplifiedDelivery("52", "Bring - Simplified delivery", "Bring - forenklet levering"),
	BringDeliveryAttempt1("109", "Bring - Bring - Delivery attempt x1 ", "Bring - Lev hentested x1"), 
	BringDeliveryAttempt2("110", "Bring - Bring - Delivery attempt x2 ", "Bring - Lev hentested x2"),
	
	
	NorLinesHeat("45", "NorLines - Heat", "NorLines - Varmegods");

	
	/**
	 * Apart from 18, each code here belongs to one constant; compare codes as strings, not
	 * numbers.
	 */
	private String partLinkCode;
	private String englishDescription;
	private String norwegianDescription;

	
	ServicesPartLink(final String partLinkCode,final String englishDescription, final String norwegianDescription) {
		this.partLinkCode = partLinkCode;
		this.englishDescription = englishDescription;
		this.norwegianDescription = norwegianDescription;

	}

	public String getPartLinkCode() {
		return partLinkCode;
	}

	public void setPartLinkCode(String partLinkCode) {
		this.partLinkCode = partLinkCode;
	}

	public String getEnglishDescription() {
		return englishDescription;
	}

	public void setEnglishDescription(String englishDescription) {
		this.englishDescription = englishDescription;
	}

	public String getNorwegianDescription() {
		return norwegianDescription;
	}

	public void setNorwegianDescription(String norwegianDescription) {
		this.norwegianDescription = norwegianDescription;
	}

}
