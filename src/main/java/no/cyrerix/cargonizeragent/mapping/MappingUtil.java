package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MappingPropertiesVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.ValiteCommaPeriodUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Helpers that turn a mapping position string and a row of column values into field values, plus
 * split helpers and style strings for the mapping UI.
 */
public class MappingUtil {

	/**
	 * Period and comma
	 */
	private final ValiteCommaPeriodUtil vcp = new ValiteCommaPeriodUtil();
	/**
	 * ex. 5(,)(4)
	 */
	public static final Pattern multiSourcePattern = Pattern.compile("([0-9]+)\\(([^)]+)\\)\\(([^)]+)\\)");

	/**
	 * Matches zip code and country code, e.g. "7810 NO".
	 * Group 2 is the separator.
	 */
	private static final Pattern zipCountryCodePattern = Pattern.compile("([0-9|A-Z]+)([ |-]+)([0-9|A-Z]+)");
	/**
	 * Matches a digits-only zip code, spaces, then a letters-only city, e.g. "1863 ASKIM"; a city
	 * containing a space or hyphen does not match.
	 */
	private static final Pattern zipCodeCityPattern = Pattern.compile("([0-9]+)([ ]+)([a-zA-ZæøåøÆØÅ]+)");

	/**
	 * Regex metacharacters
	 */
	public static final Pattern metacharacters = Pattern.compile("[\\\\{}()?<>*+.=$!|^-]");

	/**
	 * The split-by as a regex: a single metacharacter such as '|' is escaped.
	 */
	public static String escapeSplitBy(String splitBy) {
		return metacharacters.matcher(splitBy).matches() ? "\\" + splitBy : splitBy;
	}

	/**
	 * When data is wrong, show up it as red !
	 * @return
	 */
	public static String getRedBorderStyle() {

		return "-fx-border-color: red";
	}

	public static String getWhiteBorderStyle() {

		return "-fx-border-color: null";
	}

	public static String getOrangeBorderStyle() {

		return "-fx-border-color: D16B1C;";
	}

	public static String getGreenBorderStyle() {

		return "-fx-border-color: #50aaad";
	}

	public static String getGreenBackgroundStyle() {

		return "-fx-background-color: #50aaad;";
	}

	public static String getDefaultBackgroundStyle() {

		return "-fx-background-color: #ffffff;";
	}

	public String getEqualSign() {
		return "=";
	}

	/**
	 * Splits the text on semicolons.
	 * @param txt
	 * @return
	 */
	public List<String> splitBySemicolon(String txt) {

		String value = txt;
		String delimiter = ";";
		List<String> splitStringList = new ArrayList<>();

		// String.split treats the delimiter as a regex and drops trailing empty parts: "a;b;"
		// gives [a, b], while a leading ";" gives an empty first element.
		String[] temp = value.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	/**
	 * Splits rule text "text=value;..." on ";". Rule text may itself hold ";", so a piece without
	 * "=" is joined, with its ";", to the next piece; a last piece without "=" is dropped.
	 */
	public List<String> splitRulesBySemicolon(String txt) {
		List<String> rules = new ArrayList<>();
		String pending = "";
		for (String part : splitBySemicolon(txt)) {
			if (!part.contains("=")) {
				pending += part + ";";
				continue;
			}
			rules.add(pending + part);
			pending = "";
		}
		return rules;
	}

	public List<String> splitByPluSign(String txt) {

		// Whitespace is removed first, so "3 + 4" yields [3, 4]; each part is later parsed as a
		// column index.
		String value = txt.replaceAll("\\s", "");
		// Regex escape for '+', which would otherwise be a quantifier.
		String delimiter = "\\u002B";
		List<String> splitStringList = new ArrayList<>();

		String[] temp = value.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	public List<String> splitByNumberSign(String txt) {

		String value = txt.replaceAll("\\s", "");
		String delimiter = "#";
		List<String> splitStringList = new ArrayList<>();

		String[] temp = value.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	public List<String> splitByTildeSign(String txt) {

		String value = txt.replaceAll("\\s", ""); // delete all space
		String delimiter = "~";
		List<String> splitStringList = new ArrayList<>();

		String[] temp = value.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	/**
	 * The delimiter is a regex, so metacharacters such as '|' or '.' must be escaped by the
	 * caller.
	 */
	public List<String> splitBySign(String txt, String delimiter) {

		String value = txt.replaceAll("\\s", "");
		List<String> splitStringList = new ArrayList<>();

		String[] temp = value.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	/**
	 * Splits the text on the given delimiter, keeping whitespace.
	 * @param txt
	 * @return
	 */
	private List<String> splitByCustom(String txt, String delimiter) {

		List<String> splitStringList = new ArrayList<>();

		// The separator from a position like 5(,)(4) is used here as a regex; whitespace around
		// parts is kept and trimmed later by getStringValue.
		String[] temp = txt.split(delimiter);

		splitStringList.addAll(Arrays.asList(temp));

		return splitStringList;
	}

	/**
	 * Splits the text on the delimiter without removing whitespace.
	 * 
	 * @param txt
	 * @param delimiter any kind of symbol 
	 * @return empty list if txt is null
	 */
	public List<String> splitBySignKeepWhitespace(String txt, String delimiter) {

		List<String> splitStringList = new ArrayList<>();

		if (txt == null)
			return splitStringList;

		splitStringList.addAll(Arrays.asList(txt.split(delimiter)));

		return splitStringList;
	}

	/**
	 * Reads a string value from the row, applying split patterns, Mamut zip/country/city
	 * handling and the rules. If the value is blank, the default value is used.
	 *   
	 * @param position
	 * @param pos
	 * @param rules
	 * @param defaultValue
	 * @param workingRow
	 * @param mammutZIP
	 * @param mammutCC
	 * @param mammutCity
	 * @param onOffEum
	 * @return
	 */
	public String getStringValue(String[] position, String pos, String rules, String defaultValue, int workingRow,
			boolean mammutZIP, boolean mammutCC, boolean mammutCity, boolean onOffEum) {

		// Starts empty so the error text below has a value to print if an index fails before
		// anything is read.
		String value = "";
		try {
			// Group 1 is the column, group 2 the separator, group 3 the part index: for 5(,)(4)
			// with column 5 = "a,b,c,d,e" the result is "e". find() ignores text around that form.
			Matcher m = multiSourcePattern.matcher(pos);
			if (m.find()) {

				value = position[Integer.parseInt(m.group(1))]; // column nr -> postion[nr]
				if (StringUtils.isNotBlank(value)) {

					String patternPos = m.group(3); // index within the split column content
					if (StringUtils.isNotBlank(patternPos)) {

						// separated the content in column
						List<String> valueList = splitByCustom(value, m.group(2));
						try {
							value = valueList.get(Integer.parseInt(patternPos));
						} catch (IndexOutOfBoundsException ex) {
							value = ""; // If the pos is greater than the value size()
						}
					}
				}
				/*
				 * on/off Mammut!
				 */
				// Zip code combined with country code, e.g. "7810 NO"
				m = zipCountryCodePattern.matcher(value);
				// Runs on every multi-source value, split or not; the whole value must be code,
				// separator, code, e.g. "7810 NO" or "NO-7810".
				if (m.matches()) {
					// mammutZIP takes precedence over mammutCC; with neither set the value is left
					// unchanged.
					if (mammutZIP) {
						// Mammut zip code op
						value = StringUtils.defaultString(getZipCodeValue(m), value);
					} else if (mammutCC) {
						// Mammut country code op -> returns the country code
						value = StringUtils.defaultString(getCountryCodeValue(m), value);
					}
				}
				/*
				 * Zip code combined with city, e.g. "1863 ASKIM"
				 */
				m = zipCodeCityPattern.matcher(value);
				// Runs after the zip/country step, so a value already reduced to a bare zip code
				// no longer matches.
				if (m.matches()) {
					if (mammutZIP) {
						// Mammut zip code op
						value = StringUtils.defaultString(getZipCodeValue(m), value);
					} else if (mammutCity) {
						// Mammut city op
						value = getCityValue(m);
					}
				}

			} else if (pos.contains("+")) {

				// "3+4" joins columns 3 and 4, each followed by a space; the trailing space is
				// trimmed below.
				List<String> gdList = splitByPluSign(pos);

				if (gdList != null && !gdList.isEmpty()) {
					StringBuilder description = new StringBuilder();
					for (String descPos : gdList) {
						// find the position for each field
						value = position[Integer.parseInt(descPos)];
						description.append(value).append(" ");
					}
					value = description.toString();
				}
			} else {
				// pos 
				if (position != null)
					value = position[Integer.parseInt(pos)];
			}

			// if the position is found
			if (StringUtils.isNotBlank(value)) {
				// delete space at the beginning and in the end
				value = value.trim();

				boolean match = false;

				if (rules != null && !rules.isEmpty()) {
					List<String> rulelist = splitBySemicolon(rules);
					if (rulelist != null && !rulelist.isEmpty()) {
						for (String r : rulelist) {
							String rule = r.trim();

							if (rule.contains("%")) { // prefix rule
								// Ekempel: %3510=+47 35 10
								String spesRule = rule.replace("%", "");

								// Only the part before the first '=' is compared, and only the
								// part after it is used: for %3510=+47 35 10 a value starting with
								// "3510" becomes "+47 35 10". A rule without '=' throws
								// ArrayIndexOutOfBoundsException and is reported as a wrong-index
								// error.
								String end = spesRule.split("=")[0];
								// Check if the value starts with the rule, e.g. 3510 or 351
								String spesValue = value.length() >= end.length()
										? (String) value.subSequence(0, end.length())
										: value;

								// A value shorter than the prefix is compared whole, so it matches
								// only if equal to it.
								if (spesValue.equals(spesRule.split("=")[0])) {
									value = spesRule.split("=")[1];
									match = true;
									break;
								}
							} else {
								// Plain rules need an exact match with the trimmed value; the
								// first matching rule wins.
								if (value.equals(rule.split("=")[0])) {
									value = rule.split("=")[1];
									match = true;
									break;
								}
							}
						}

						// If rules exist but none match, take the default value
						if (!match && onOffEum) {
							// Applies only when onOffEum is set; without it an unmatched value is
							// kept as is.
							if (StringUtils.isNotBlank(defaultValue))
								value = defaultValue;
							else
								value = "0";
						}
					}
				}

			} else if (StringUtils.isNotBlank(defaultValue)) {
				// A blank column takes the default; rules are not applied to it.
				value = defaultValue;
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
			// Only index errors are caught; a non-numeric position throws NumberFormatException to
			// the caller. The details go to the shared buffer, and the thrown exception carries no
			// message.
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
			.append(" Error on value: ").append("\"").append(value).append("\"")
			.append(" Wrong index row: ").append(workingRow)
			.append(" Position: ").append(pos);
			throw new IllegalArgumentException();
		}

		// Single quotes are stripped from every result, rule replacements and defaults included.
		String newValue = value.replace("'", "");
		return newValue.trim();
	}

	/**
	 * 
	 * @param position
	 * @param pos
	 * @param rules
	 * @param defaultValue
	 * @return Default value 0 for Amount (number) 
	 */
	public double getAmountValue(String[] position, String pos, String rules, String defaultValue) {

		// Stays "0" when position is null, so the amount is 0.
		String value = "0";

		if (position != null) {
			value = position[Integer.parseInt(pos)];
			// if the position is found
			if (StringUtils.isNotBlank(value)) {
				if (rules != null && !rules.isEmpty()) {
					List<String> rulelist = splitBySemicolon(rules);
					if (rulelist != null && !rulelist.isEmpty()) {
						for (String rule : rulelist) {
							// Unlike getStringValue, every rule is tried without trimming, so a
							// later rule can rewrite an earlier rule's output; there are no prefix
							// rules.
							if (value.equals(rule.split("=")[0]))
								value = rule.split("=")[1];
						}
					}
				}
			} else if(StringUtils.isNotBlank(defaultValue)) {
				value = defaultValue;  
			}
		}

		String validate = vcp.validateInput(value);

		// A result Double.valueOf cannot parse throws NumberFormatException.
		return Double.valueOf(validate);
	}

	/**
	 * 
	 * @param rules
	 * @param position
	 * @param pos
	 * @param defaultValue
	 * @return the value parsed as Integer
	 */
	public Integer getIntegerValue(String[] position, String pos, String rules, String defaultValue) {

		// No null check and no catch: a bad index, or a blank column with no default, throws to
		// the caller.
		String value = position[Integer.parseInt(pos)];

		// if the position is found
		if (StringUtils.isNotBlank(value)) {
			if (rules != null && !rules.isEmpty()) {
				List<String> rulelist = splitBySemicolon(rules);
				if (rulelist != null && !rulelist.isEmpty()) {
					for (String rule : rulelist) {
						if (value.equals(rule.split("=")[0])) // in the rule
							value = rule.split("=")[1];
					}
				}
			}
		} else if (StringUtils.isNotBlank(defaultValue)) {
			value = defaultValue;
		}

		return Integer.parseInt(value);
	}

	/**
	 * Returns whichever side has at least four characters, group 1 first: "7810 NO" and "NO-7810"
	 * both give "7810". Null when neither side qualifies.
	 */
	private String getZipCodeValue(Matcher m) {

		String value = null;
		/*
		 * Checks whether a group contains digits
		 */
		Pattern pattern1 = Pattern
				.compile("([0-9]+)");

		Matcher m1 = pattern1.matcher(m.group(1));

		// group 1 contains digits
		if (m1.find()) {

			if (m.group(1).length() >= 4) {
				value = m.group(1);
			} else if (m.group(3).length() >= 4) {
				value = m.group(3);
			}
		} else {
			// group 1 has no digits, check group 3
			Matcher m2 = pattern1
					.matcher(m.group(3));

			if (m2.find()) {

				if (m.group(1).length() >= 4) {
					value = m.group(1);
				} else if (m.group(3).length() >= 4) {
					value = m.group(3);
				}
			}
		}

		return value;
	}

	/**
	 * Group 1 always passes the find, so this returns whichever of groups 1 and 3 has exactly two
	 * characters: "7810 NO" gives "NO". Null when neither has two.
	 */
	private String getCountryCodeValue(Matcher m) {

		String value = null;

		/*
		 *  A country code has two characters
		 */
		Pattern pattern2 = Pattern
				.compile("([0-9|A-Z]+)");
		Matcher m3 = pattern2.matcher(m.group(1));
		if (m3.find()) {

			if (m.group(1).length() == 2) {
				value = m.group(1);
			} else {
				if (m.group(3).length() == 2)
					value = m.group(3);
			}
		} else {
			Matcher m4 = pattern2
					.matcher(m.group(3));

			if (m4.find()) {
				if (m.group(1).length() >= 4) {
					value = m.group(1);
				} else if (m.group(3).length() >= 4) {
					value = m.group(3);
				}
			}
		}

		return value;
	}

	/**
	 * Group 1 is always digits here, so this returns group 3: "1863 ASKIM" gives "ASKIM".
	 */
	private String getCityValue(Matcher m) {

		String value = null;
		/*
		 *  city may contain æ,ø,å,Æ,Ø,Å
		 */
		Pattern pattern2 = Pattern
				.compile("([0-9|a-zA-ZæøåÆØÅ]+)");
		// the city is in group 3
		Matcher m3 = pattern2.matcher(m.group(1));
		if (m3.find()) {
			value = m.group(3);
		}

		return value;
	}

	/**
	 * Check which UI is working
	 * 
	 * @return
	 */
	public String getCargonizerAgentModus(MappingPropertiesVO vo) {

		// The first mode equal to 1 wins, in the order checked; "unknown" when none is.
		String modus = "unknown";
		int number = 1;
		if(vo.getDbMode().equals(1)) {
			modus = "Database config";
		} else if (vo.getCsvMode().equals(number)) {
			modus = "File config";
		} else if(vo.getMamutMode().equals(number)) {
			modus = "Mamut config";
		} else if (vo.getManualMode().equals(number)) {
			modus = "Manual config";
		} else if(vo.getFtpMode().equals(number)) {
			modus = "FTP/SFTP conifg";
		} else if(vo.getXmlMode().equals(number)) {
			modus = "XML config";
		} else if(vo.getTripletexMode().equals(number)) {
			modus = "Tripletex config";
		} else if(vo.getTwenty47Mode().equals(number)) {
			modus = "24sevenoffice config";
		} else if(vo.getVismaNetMode().equals(number)) {
			modus = "Visma.net config";
		} else if (vo.getPowerOfficeMode().equals(number)){
			modus = "PowerOffice config";
		}

		return modus;
	}
}
