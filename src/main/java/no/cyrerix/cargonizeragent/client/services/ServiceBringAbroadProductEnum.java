/*
 * Enumerates Bring products for shipments abroad, pairing each with a numeric code held as text
 * and a readable description. Callers read the pair through the getters. The setters overwrite the
 * value on the one shared constant, so a change is seen everywhere that constant is used for the
 * rest of the run.
 */
package no.cyrerix.cargonizeragent.client.services;

public enum ServiceBringAbroadProductEnum {

	CarryonBusiness("26", "Carryon Business"),
	CarryonBusinessReturn("27", "Carryon Business Return"),
	CarryonBusinessReturnPallet("28", "Carryon Business Return Pallet"),
	CarryonBusinessReturnPalletReturn("29", "Carryon Business Return Pallet Return"),
	CarryonBusinessBulkSplit("30", "Carryon Business Bulksplit"),
	CarryonBusinessBulkReturn("31", "Carryon Business Bulk Return"),
	CarryonHomeShopping("32", "Carryon Home Shopping"), 
	CarryonHomeShoppingReturn("33", "Carryon Home Shopping Return"),
	CarryonHomeShoppingBulkSplit("34", "Carryon Home Shopping Bulksplit"),
	CarryonHomeShoppingBulkReturn("35", "Carryon Home Shopping Bulk Return"),
	HomeDelivery("65", "Home delivery"),
	CarryonBusinessBasic("70", "Carryon Business Basic"),
	CarryonBusiness0900("71", "Carryon Business 0900"),
	CarryonBusinessBulkSplit0900("72", "Carryon Business Bulksplit 0900"),
	CarryonBusinessPallet0900("73", "Carryon Business Pallet 0900");
	/**
	 * Codes are distinct across these constants, so one code picks one product; compare them as
	 * strings with equals, since "65" and "065" would not match.
	 */
	private String partLinkCode;
	private String description;
	

	
	ServiceBringAbroadProductEnum(final String partLinkCode,final String description) {
		this.partLinkCode = partLinkCode;
		this.description = description;
	}

	public String getPartLinkCode() {
		return partLinkCode;
	}

	public void setPartLinkCode(String partLinkCode) {
		this.partLinkCode = partLinkCode;
	}
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
