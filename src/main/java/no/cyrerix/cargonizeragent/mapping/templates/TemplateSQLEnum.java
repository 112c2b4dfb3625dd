package no.cyrerix.cargonizeragent.mapping.templates;

/**
 * Each entry ties a code, a SQL resource file read by getSqlTemplate, and a display name. Codes
 * are not unique: "2" appears twice and several entries have an empty code, so a code alone does
 * not pick one entry.
 */
public enum TemplateSQLEnum {
	SQLTemplateMamut ("1",  "SQLTemplateMamutAll.sql",        "Mamut - Extended"),
	vismaGlobalOrder ("2",  "SQLTemplateVismaGlobalOrdre.sql", "Visma Global"),
	vismaBusinessOrderNr1("2","SQLTemplateVismaBusinessOrder.sql","Visma Business"),
	vismaBusinessOrderNr2("","SQLTemplateVismaBusinessOrderNr.sql","Visma Business"),
	pcKasseOrderNr2 ("4",   "SQLTemplatePCKasse2.sql",         "Pc Kasse"),
	SAPorderNr1(     "5",  "SQLTemplateSAP1.sql",            "SAP"),
	UniMicro1(      "6","SQLTemplateUniMicro1.sql",          "UniMicro"),
	UniMicro2(   "","SQLTemplateUniMicro2.sql",          "UniMicro"),
	MicrosoftDynamicsNav1( "7" , "SQLTemplateMDN1.sql","Microsoft Dynamics NAV "),
	MicrosoftDynamicsNav2( ""  , "SQLTemplateMDN2.sql","Microsoft Dynamics NAV "),
	;


	/**
	 * Creates a template entry with its code, SQL file name and description
	 *
	 * @param code
	 * @param path
	 * @param description
	 */
	private TemplateSQLEnum(final String code, final String path, final String description) {
		this.code = code;
		this.fileName = path;
		this.description = description;
	}

	/**
	 * Shows the description, so each paired entry (Visma Business, UniMicro, Microsoft Dynamics
	 * NAV) renders with the same text.
	 */
	@Override
	public String toString() {
		return getDescription();
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(final String code) {
		// Enum constants are single shared instances, so a value set here is seen by every user of
		// the constant for the rest of the run.
		this.code = code;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * @param filename
	 *            the fileName to set
	 */
	public void setFileName(final String filename) {
		this.fileName = filename;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	private String code;
	private String fileName;
	private String description;

}
