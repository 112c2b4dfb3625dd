package no.cyrerix.cargonizeragent.client;

/**
 * List of Bring postal code types used in the ZIP code validation API.
 */
public enum BringPostalCodeTypesEnum {

	STREET_ADDRESSES("STREET_ADDRESSES"), // Valid street zip code
	PO_BOX("PO_BOX"), // Valid "Postboks" zip code
	COMBINED("COMBINED"), // Leads to combined street post boxes
	SPECIAL_SERVICE("SPECIAL_SERVICE"), // Postal codes of special services, for example used by public pickup points,
										// airport, etc. These post codes are usually not used for delivery of parcels.
	UNKNOWN("UNKNOWN"); // Unknown type

	private final String identifier;

	BringPostalCodeTypesEnum(final String identifier) {
		this.identifier = identifier;
	}

	public String getIdentifier() {
		return identifier;
	}

	/**
	 * Matching ignores case, so "po_box" gives PO_BOX. A null or unrecognised identifier gives
	 * UNKNOWN, never null.
	 */
	public static BringPostalCodeTypesEnum fromIdentifier(String identifier) {
		for (BringPostalCodeTypesEnum type : values()) {
			if (type.identifier.equalsIgnoreCase(identifier)) {
				return type;
			}
		}
		// If the identifier is not recognized, return UNKNOWN type
		return UNKNOWN;
	}

	@Override
	public String toString() {
		return identifier;
	}

}
