/*
 * Fixed catalogue of countries, each constant holding a two-letter code, a display name and a
 * lookup flag. Callers match on the code, and the enum prints the name, so a user never sees or
 * types a constant's identifier. CountryUtil walks every constant to build its sorted selection
 * list and to check a submitted code. It takes the Nordic rows and the DUMMY row out of
 * alphabetical order so they come first.
 */
package no.cyrerix.cargonizeragent.util;

/**
 * Declaration order does not reach the main selection list, because CountryUtil re-sorts by name
 * there. A new constant can therefore be added anywhere in this list and still land in its
 * alphabetical place.
 */
public enum CountryEnum {
	/**
	 * Only eight constants pass true as the third argument: BE, DE, DK, FI, NL, NO, SE and US;
	 * every other entry passes false. CD and CG share the name Congo, so after the stable name
	 * sort they sit side by side, CD first, and look identical in any list that prints only names.
	 */
	AD("AD","Andorra", false), AE("AE","United Arab Emirates", false), AF("AF","Afghanistan", false), AG("AG","Antigua and Barbuda", false), AI("AI","Anguilla", false),
	AL("AL","Albania", false), AM("AM","Armenia", false), AO("AO","Angola", false), AQ("AQ","Antarctica", false), AR("AR","Argentina", false),
	AS("AS","American Samoa", false), AT("AT","Austria", false), AU("AU","Australia", false), AW("AW","Aruba", false), AX("AX","\u00c5land Islands", false),
	AZ("AZ","Azerbaijan", false), BA("BA","Bosnia and Herzegovina", false), BB("BB","Barbados", false), BD("BD","Bangladesh", false), BE("BE","Belgium", true),
	BF("BF","Burkina Faso", false), BG("BG","Bulgaria", false), BH("BH","Bahrain", false), BI("BI","Burundi", false), BJ("BJ","Benin", false),
	BL("BL","Saint Barth\u00c8lemy", false), BM("BM","Bermuda", false), BN("BN","Brunei Darussalam", false), BO("BO","Bolivia", false), BQ("BQ", "Caribbean Netherlands", false),
	BR("BR","Brazil", false), BS("BS","Bahamas", false), BT("BT","Bhutan", false), BV("BV","Bouvet Island", false), BW("BW","Botswana", false),
	BY("BY","Belarus", false), BZ("BZ","Belize", false), CA("CA","Canada", false), CC("CC","Cocos (Keeling) Islands", false), CD("CD","Congo", false),
	CF("CF","Central African Republic", false), CG("CG","Congo", false), CH("CH","Switzerland", false), CI("CI","C\u00d9te d'Ivoire", false), CK("CK","Cook Islands", false),
	CL("CL","Chile", false), CM("CM","Cameroon", false), CN("CN","China", false), CO("CO","Colombia", false), CR("CR","Costa Rica", false),
	CU("CU","Cuba", false), CV("CV","Cape Verde", false), CW("CW","Cura\u00c1ao", false), CX("CX","Christmas Island", false), CY("CY","Cyprus", false),
	CZ("CZ","Czech Republic", false), DE("DE","Germany", true), DJ("DJ","Djibouti", false), DK("DK","Denmark", true), DM("DM","Dominica", false),
	DO("DO","Dominican Republic", false), DZ("DZ","Algeria", false), EC("EC","Ecuador", false), EE("EE","Estonia", false), EG("EG","Egypt", false),
	EH("EH","Western Sahara", false), ER("ER","Eritrea", false), ES("ES","Spain", false), ET("ET","Ethiopia", false), FI("FI","Finland", true),
	FJ("FJ","Fiji", false), FK("FK","Falkland Islands", false), FM("FM","Micronesia", false), FO("FO","Faroe Islands", false), FR("FR","France", false),
	GA("GA","Gabon", false), GB("GB","United Kingdom", false), GD("GD","Grenada", false), GE("GE","Georgia", false), GF("GF","French Guiana", false),
	GG("GG","Guernsey", false), GH("GH","Ghana", false), GI("GI","Gibraltar", false), GL("GL","Greenland", false), GM("GM","Gambia", false),
	GN("GN","Guinea", false), GP("GP","Guadeloupe", false), GQ("GQ","Equatorial Guinea", false), GR("GR","Greece", false), GS("GS","South Georgia and the South Sandwich Islands", false),
	GT("GT","Guatemala", false), GU("GU","Guam", false), GW("GW","Guinea-Bissau", false), GY("GY","Guyana", false), HK("HK","Hong Kong", false),
	HM("HM","Heard and McDonald Islands", false), HN("HN","Honduras", false), HR("HR","Croatia", false), HT("HT","Haiti", false), HU("HU","Hungary", false),
	IC("IC","Canary Island", false), ID("ID","Indonesia", false), IE("IE","Ireland", false), IL("IL","Israel", false), IM("IM","Isle of Man", false),
	IN("IN","India", false), IO("IO","British Indian Ocean Territory", false), IQ("IQ","Iraq", false), IR("IR","Iran", false),
	IS("IS","Iceland", false), IT("IT","Italy", false), JE("JE","Jersey", false), JM("JM","Jamaica", false), JO("JO","Jordan", false),
	JP("JP","Japan", false), KE("KE","Kenya", false), KG("KG","Kyrgyzstan", false), KH("KH","Cambodia", false), KI("KI","Kiribati", false),
	KM("KM","Comoros", false), KN("KN","Saint Kitts and Nevis", false), KP("KP","North Korea", false), KR("KR","South Korea", false), KW("KW","Kuwait", false),
	KY("KY","Cayman Islands", false), KZ("KZ","Kazakhstan", false), LA("LA","Lao People's Democratic Republic", false), LB("LB","Lebanon", false), LC("LC","Saint Lucia", false),
	LI("LI","Liechtenstein", false), LK("LK","Sri Lanka", false), LR("LR", "Liberia", false), LS("LS","Lesotho", false), LT("LT","Lithuania", false),
	LU("LU","Luxembourg", false), LV("LV","Latvia", false), LY("LY","Libya", false), MA("MA","Morocco", false), MC("MC","Monaco", false),
	MD("MD","Moldova", false), ME("ME","Montenegro", false), MF("MF","Saint-Martin (France)", false), MG("MG","Madagascar", false), MH("MH","Marshall Islands", false),
	MK("MK","Macedonia", false), ML("ML","Mali", false), MM("MM","Myanmar", false), MN("MN","Mongolia", false), MO("MO","Macau", false),
	MP("MP","Northern Mariana Islands", false), MQ("MQ","Martinique", false), MR("MR","Mauritania", false), MS("MS","Montserrat", false), MT("MT","Malta", false),
	MU("MU","Mauritius", false), MV("MV","Maldives", false), MW("MW","Malawi", false), MX("MX","Mexico", false), MY("MY","Malaysia", false),
	MZ("MZ","Mozambique", false), NA("NA","Namibia", false), NC("NC", "New Caledonia", false), NE("NE","Niger", false), NF("NF","Norfolk Island", false),
	NG("NG","Nigeria", false), NI("NI","Nicaragua", false), NL("NL","The Netherlands", true), NO("NO","Norway", true), NP("NP","Nepal", false),
	NR("NR","Nauru", false), NU("NU","Niue", false), NZ("NZ","New Zealand", false), OM("OM","Oman", false), PA("PA","Panama", false),
	PE("PE","Peru", false), PF("PF","French Polynesia", false), PG("PG","Papua New Guinea", false), PH("PH","Philippines", false), PK("PK","Pakistan", false),
	PL("PL","Poland", false), PM("PM","St. Pierre and Miquelon", false), PN("PN","Pitcairn", false), PR("PR","Puerto Rico", false), PS("PS","Palestine", false),
	PT("PT","Portugal", false), PW("PW","Palau", false), PY("PY","Paraguay", false), OA("QA","Qatar", false), RE("RE","R\u00c8union", false),
	RO("RO","Romania", false), RS("RS","Serbia", false), RU("RU","Russian Federation", false), RW("RW","Rwanda", false), SA("SA","Saudi Arabia", false),
	SB("SB","Solomon Islands", false), SC("SC","Seychelles", false), SD("SD","Sudan", false), SE("SE","Sweden", true), SG("SG","Singapore", false),
	SH("SH","Saint Helena", false), SI("SI","Slovenia", false), SJ("SJ","Svalbard and Jan Mayen Islands", false), SK("SK","Slovakia", false), SL("SL","Sierra Leone", false),
	SM("SM","San Marino", false), SN("SN","Senegal", false), SO("SO","Somalia", false), SR("SR", "Suriname", false), SS("SS","South Sudan", false), 
	ST("ST","Sao Tome and Principe", false), SV("SV","El Salvador", false), SX("SX","Sint Maarten (Dutch part)", false), SY("SY","Syria", false), SZ("SZ","Swaziland", false), 
	TC("TC","Turks and Caicos Islands", false), TD("TD","Chad", false), TF("TF","French Southern Territories", false), TG("TG","Togo", false), 
	TH("TH","Thailand", false), TJ("TJ","Tajikistan", false), TK("TK","Tokelau", false), TL("TL","Timor-Leste", false), TM("TM","Turkmenistan", false), 
	TN("TN","Tunisia", false), TO("TO","Tonga", false), TR("TR","Turkey", false), TT("TT","Trinidad and Tobago", false), TV("TV","Tuvalu", false),
	TW("TW","Taiwan", false), TZ("TZ","Tanzania", false), UA("UA","Ukraine", false), UG("UG","Uganda", false), UM("UM","United States Minor Outlying Islands", false),
	US("US","United States", true), UY("UY","Uruguay", false), UZ("UZ","Uzbekistan", false), VA("VA","Vatican", false), VC("VC","Saint Vincent and the Grenadines", false),
	VE("VE","Venezuela", false), VG("VG","Virgin Islands (British)", false), VI("VI","Virgin Islands (U.S.)", false), VN("VN","Vietnam", false), VU("VU","Vanuatu", false),
	WF("WF","Wallis and Futuna Islands", false), WS("WS","Samoa", false), YE("YE","Yemen", false), YT("YT","Mayotte", false), ZA("ZA","South Africa", false),
	/**
	 * DUMMY is not a country: its code "SP" is what CountryUtil keys on to place it fifth, after
	 * Norway, Sweden, Denmark and Finland, where its dashed name renders as a divider. Code checks
	 * treat it like any other constant, so validateCountry("SP") returns true.
	 */
	ZM("ZM","Zambia", false), ZW("ZW","Zimbabwe", false), DUMMY("SP","------------", false);

	/**
	 * Two-letter code that CountryUtil matches exactly and case-sensitively. Nothing ties it to
	 * the constant's identifier, so renaming a constant does not change which code a lookup
	 * accepts.
	 */
	private final String countryCode;
	/**
	 * Display text returned by both getCountryName and toString, and the key for the alphabetical
	 * sort; the same text can appear on more than one constant.
	 */
	private final String countryName;
	/**
	 * True marks the countries set apart for lookups; this enum only exposes it through
	 * isValid4Lookup and never branches on it itself.
	 */
	private final boolean valid4Lookup;

	/**
	 * Runs once per constant while the enum class initialises; all three fields are final, so each
	 * constant's values are fixed from then on.
	 */
	private CountryEnum (final String countryCode, final String countryName, boolean valid4Lookup) {
		this.countryCode = countryCode;
		this.countryName = countryName;
		this.valid4Lookup = valid4Lookup;
	}

	/**
	 * Returns the code form, such as "NO" for NO; use this rather than name() when storing or
	 * comparing codes, since nothing ties the two together.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public String getCountryName() {
		return countryName;
	}

	/**
	 * Overrides Enum.toString so that list cells, string concatenation and anything else that
	 * renders the constant directly show the country name, for example "Norway" for NO, rather
	 * than the identifier.
	 */
	public String toString() {
		return countryName;
	}

	/**
	 * Reports the flag given at construction; for example NO and US give true, GB and FR give
	 * false.
	 */
	public boolean isValid4Lookup() {
		return valid4Lookup;
	}
}
