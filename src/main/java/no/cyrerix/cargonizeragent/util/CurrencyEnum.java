/*
 * Fixed catalogue of currencies, each constant holding a three-letter code, a display name and a
 * lookup flag. toString gives the name, so a constant prints as its name. Six flagged currencies
 * lead the declaration, the remaining currencies follow, and a DUMMY row with code "SP" closes the
 * list.
 */
package no.cyrerix.cargonizeragent.util;

/**
 * Declaration order is the order of values(), so anything that iterates the constants without
 * sorting sees the six flagged currencies first and DUMMY last.
 */
public enum CurrencyEnum {
	/**
	 * Exactly these six pass true as the lookup flag: NOK, SEK, DKK, EUR, USD and GBP; every
	 * constant after them passes false.
	 */
	NOK("NOK", "Norwegian Krone", true), SEK("SEK", "Swedish Krona",true), DKK("DKK", "Danish Krone", true), EUR("EUR", "Euro", true), USD("USD", "US Dollar", true), GBP("GBP", "Pound Sterling", true),
	AED("AED","UAE Dirham", false), AFN("AFN","Afghani", false), ALL("ALL","Lek", false), AMD("AMD","Armenian Dram", false), ANG("ANG","Netherlands Antillean Guilder", false),
	AOA("AOA","Kwanza", false), ARS("ARS","Argentine Peso", false), AUD("AUD","Australian Dollar", false), AWG("AWG","Aruban Florin", false), AZN("AZN","Azerbaijan Manat", false),
	BAM("BAM","Convertible Mark", false), BBD("BBD","Barbados Dollar", false), BDT("BDT","Taka", false), BGN("BGN","Bulgarian Lev", false), BHD("BHD","Bahraini Dinar", false),
	BIF("BIF","Burundi Franc", false), BMD("BMD","Bermudian Dollar", false), BND("BND","Brunei Dollar", false), BOB("BOB","Boliviano", false), BRL("BRL","Brazilian Real", false),
	BSD("BSD","Bahamian Dollar", false), BTN("BTN","Ngultrum", false), BWP("BWP","Pula", false), BYN("BYN","Belarusian Ruble", false), BZD("BZD",  "Belize Dollar", false),
	CAD("CAD","Canadian Dollar", false), CDF("CDF","Congolese Franc", false), CHF("CHF","Swiss Franc", false), CLP("CLP","Chilean Peso", false), CNY("CNY","Yuan Renminbi", false),
	COP("COP","Colombian Peso", false), CRC("CRC","Costa Rican Colon", false), CUP("CUP","Cuban Peso", false), CVE("CVE","Cabo Verde Escudo", false), CZK("CZK","Czech Koruna", false),
	DJF("DJF","Djibouti Franc", false), DOP("DOP","Dominican Peso", false), DZD("DZD","Algerian Dinar", false), EGP("EGP","Egyptian Pound", false), ERN("ERN","Nakfa", false),
	ETB("ETB","Ethiopian Birr", false), FJD("FJD","Fiji Dollar", false), FKP("FKP","Falkland Islands Pound", false), GEL("GEL","Lari", false), GHS("GHS","Ghana Cedi", false),
	GIP("GIP","Gibraltar Pound", false), GMD("GMD","Dalasi", false), GNF("GNF","Guinean Franc", false), GTQ("GTQ",  "Quetzal", false), GYD("GYD","Guyana Dollar", false),
	HKD("HKD","Hong Kong Dollar", false), HNL("HNL","Lempira", false), HTG("HTG","Gourde", false), HUF("HUF","Forint", false), IDR("IDR","Rupiah", false),
	ILS("ILS","New Israeli Sheqel", false), INR("INR","Indian Rupee", false), IQD("IQD","Iraqi Dinar", false), IRR("IRR","Iranian Rial", false), ISK("ISK","Iceland Krona", false),
	JMD("JMD","Jamaican Dollar", false), JOD("JOD","Jordanian Dinar", false), JPY("JPY","Yen", false), KES("KES","Kenyan Shilling", false), KGS("KGS","Som", false),
	KHR("KHR","Riel", false), KMF("KMF","Comorian Franc", false), KPW("KPW","North Korean Won", false), KRW("KRW","Won", false), KWD("KWD","Kuwaiti Dinar", false),
	KYD("KYD","Cayman Islands Dollar", false), KZT("KZT","Tenge", false), LAK("LAK","Lao Kip", false), LBP("LBP","Lebanese Pound", false), LKR("LKR","Sri Lanka Rupee", false),
	LRD("LRD","Liberian Dollar", false), LSL("LSL","Loti", false), LYD("LYD","Libyan Dinar", false), MAD("MAD","Moroccan Dirham", false), MDL("MDL","Moldovan Leu", false),
	MGA("MGA","Malagasy Ariary", false), MKD("MKD","Denar", false), MMK("MMK","Kyat", false), MNT("MNT","Tugrik", false), MOP("MOP","Pataca", false), MRU("MRU","Ouguiya", false),
	MUR("MUR","Mauritius Rupee", false), MVR("MVR","Rufiyaa", false), MWK("MWK","Malawi Kwacha", false), MXN("MXN","Mexican Peso", false), MYR("MYR","Malaysian Ringgit", false),
	MZN("MZN","Mozambique Metical", false), NAD("NAD","Namibia Dollar", false), NGN("NGN","Naira", false), NIO("NIO","Cordoba Oro", false), NPR("NPR","Nepalese Rupee", false),
	NZD("NZD","New Zealand Dollar", false), OMR("OMR","Rial Omani", false), PAB("PAB","Balboa", false), PEN("PEN","Sol", false), PGK("PGK","Kina", false),
	PHP("PHP","Philippine Peso", false), PKR("PKR","Pakistan Rupee", false), PLN("PLN","Zloty", false), PYG("PYG","Guarani", false), QAR("QAR","Qatari Rial", false),
	RON("RON","Romanian Leu", false), RSD("RSD","Serbian Dinar", false), RUB("RUB","Russian Ruble", false), RWF("RWF","Rwanda Franc", false), SAR("SAR","Saudi Riyal", false),
	SBD("SBD","Solomon Islands Dollar", false), SCR("SCR","Seychelles Rupee", false), SDG("SDG","Sudanese Pound", false), SGD("SGD","Singapore Dollar", false), SHP("SHP","Saint Helena Pound", false),
	SLE("SLE","Leone", false), SOS("SOS","Somali Shilling", false), SRD("SRD","Surinam Dollar", false), SSP("SSP","South Sudanese Pound", false), STN("STN","Dobra", false),
	SYP("SYP","Syrian Pound", false), SZL("SZL","Lilangeni", false), THB("THB","Baht", false), TJS("TJS","Somoni", false), TMT("TMT","Turkmenistan New Manat", false),
	TND("TND","Tunisian Dinar", false), TOP("TOP","Pa'anga", false), TRY("TRY","Turkish Lira", false), TTD("TTD","Trinidad and Tobago Dollar", false),
	TWD("TWD","New Taiwan Dollar", false), TZS("TZS","Tanzanian Shilling", false), UAH("UAH","Hryvnia", false), UGX("UGX","Uganda Shilling", false),
	/**
	 * VED and VES carry the same name, so a list showing only toString output displays two
	 * identical entries; only getCurrencyCode tells them apart.
	 */
	UYU("UYU","Peso Uruguayo", false), UZS("UZS","Uzbekistan Sum", false), VED("VED","Bolivar Soberano", false), VES("VES","Bolivar Soberano", false),
	VND("VND","Dong", false), VUV("VUV","Vatu", false), WST("WST","Tala", false), XAF("XAF","CFA Franc BEAC", false), XCD("XCD","East Caribbean Dollar", false),
	XOF("XOF","CFA Franc BCEAO", false), XPF("XPF","CFP Franc", false), YER("YER","Yemeni Rial", false), ZAR("ZAR","Rand", false), ZMW("ZMW","Zambian Kwacha",false),
	/**
	 * DUMMY is not a currency: its code "SP" and dashed name make it a divider row, and code
	 * comparisons treat it like any other constant.
	 */
	ZWG("ZWG","Zimbabwe Gold", false), DUMMY("SP","------------", false);


	/**
	 * Three-letter code; it equals the constant's identifier for every constant except DUMMY, so
	 * valueOf(code) resolves all real currencies, while valueOf("SP") throws
	 * IllegalArgumentException.
	 */
	private final String currencyCode;
	/**
	 * Display name returned by getCurrencyName and toString; it is not unique, as the VED and VES
	 * entries show.
	 */
	private final String currencyName;
	/**
	 * Set true only for the six leading constants; exposed through isValid4Lookup.
	 */
	private final boolean valid4Lookup;

	/**
	 * Runs once per constant when the enum class initialises; the fields are final, so every value
	 * is fixed from then on.
	 */
	private CurrencyEnum (final String currencyCode, final String currencyName, boolean valid4Lookup) {
		this.currencyCode = currencyCode;
		this.currencyName = currencyName;
		this.valid4Lookup = valid4Lookup;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public boolean isValid4Lookup() {
		return valid4Lookup;
	}

	/**
	 * Overrides Enum.toString so that the constant renders as its name, for example "Euro" for
	 * EUR, wherever it is printed or shown in a list.
	 */
	public String toString() {
		return currencyName;
	}
}
