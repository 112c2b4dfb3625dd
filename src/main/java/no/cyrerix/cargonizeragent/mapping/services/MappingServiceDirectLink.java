/*
 * Builds one customs-declaration service from a split input row, using a mapping config that gives
 * each field a column position, a rule and a default. mapDirectLink works out five on/off flags,
 * the contents text, weight, currency, declared value, HS tariff number and country of origin. It
 * then passes them all to the inherited builder getServiceDirectLink01CustomsDeclaration. Every
 * field is resolved the same way: when a position is configured the value comes from the row
 * through MappingUtil, otherwise the configured default is used on its own. A bad number or
 * country is described in the shared MapFile2Consignment.exceptionError buffer, and then an
 * exception stops the mapping.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServiceDirectLink01CustomsDeclarationVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.directlink.ServicesDirectLinkVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.CountryUtil;
import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceDirectLink extends MappingServices {

	/**
	 * Every field lookup in this class goes through this helper, which receives the row, position,
	 * rule, fallback and row number.
	 */
	private final MappingUtil mu = new MappingUtil();
	/**
	 * Used by replaceComma to change a decimal comma into a point, so that "12,5" becomes "12.5"
	 * before it is validated and parsed.
	 */
	private final String comma = ",";
	private final String point = ".";

	/**
	 * The returned list holds at most one Service, and it is empty when the config has no
	 * customs-declaration VO. workingRow is passed to every lookup and appears in error messages.
	 */
	public List<Service> mapDirectLink(String[] splitList, int workingRow, ServicesDirectLinkVO vo) {

		List<Service> serviceList = new ArrayList<>();

		// DIRECT LINK
		if (vo.getServiceDirectLink01CustomsDeclarationVO() != null) {

			ServiceDirectLink01CustomsDeclarationVO sdlvo = vo.getServiceDirectLink01CustomsDeclarationVO();

			// Each flag ends up true only when its resolved text equals the short description of
			// OnOffServicesEnum.On. Any other text leaves it false.
			boolean gift = false;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01GiftPos())) {
				// The default is an enum, so its short description is the fallback text when a
				// default exists, and null is passed when none does. The trailing true argument
				// appears only in these on/off lookups.
				String value = sdlvo.getServiceDL01GiftDefValue() != null
						? mu.getStringValue(splitList, sdlvo.getServiceDL01GiftPos(), sdlvo.getServiceDL01GiftRule(),
								sdlvo.getServiceDL01GiftDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, sdlvo.getServiceDL01GiftPos(), sdlvo.getServiceDL01GiftRule(),
								null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					gift = true;
				}
			} else {
				// With no column configured, the flag comes from the default alone, and a missing
				// default means off.
				if (sdlvo.getServiceDL01GiftDefValue() != null) {
					if (sdlvo.getServiceDL01GiftDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						gift = true;
					}
				}
			}

			boolean doc = false;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01DocPos())) {
				String value = sdlvo.getServiceDL01DocDefValue() != null
						? mu.getStringValue(splitList, sdlvo.getServiceDL01DocPos(), sdlvo.getServiceDL01DocRule(),
								sdlvo.getServiceDL01DocDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, sdlvo.getServiceDL01DocPos(), sdlvo.getServiceDL01DocRule(),
								null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					doc = true;
				}
			} else {
				if (sdlvo.getServiceDL01DocDefValue() != null) {
					if (sdlvo.getServiceDL01DocDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						doc = true;
					}
				}
			}

			boolean cs = false;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01CsPos())) {
				String value = sdlvo.getServiceDL01CsDefValue() != null
						? mu.getStringValue(splitList, sdlvo.getServiceDL01CsPos(), sdlvo.getServiceDL01CsRule(),
								sdlvo.getServiceDL01CsDefValue().getShortDescription(), workingRow, false, false, false,
								true)
						: mu.getStringValue(splitList, sdlvo.getServiceDL01CsPos(), sdlvo.getServiceDL01CsRule(), null,
								workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					cs = true;
				}
			} else {
				if (sdlvo.getServiceDL01CsDefValue() != null) {
					if (sdlvo.getServiceDL01CsDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						cs = true;
					}
				}
			}

			// The rg flag is fed from the Rs position, rule and default settings.
			boolean rg = false;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01RsPos())) {
				String value = sdlvo.getServiceDL01RsDefValue() != null
						? mu.getStringValue(splitList, sdlvo.getServiceDL01RsPos(), sdlvo.getServiceDL01RsRule(),
								sdlvo.getServiceDL01RsDefValue().getShortDescription(), workingRow, false, false, false,
								true)
						: mu.getStringValue(splitList, sdlvo.getServiceDL01RsPos(), sdlvo.getServiceDL01RsRule(), null,
								workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					rg = true;
				}
			} else {
				if (sdlvo.getServiceDL01RsDefValue() != null) {
					if (sdlvo.getServiceDL01RsDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						rg = true;
					}
				}
			}

			boolean other = false;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01OtherPos())) {
				String value = sdlvo.getServiceDL01OtherDefValue() != null
						? mu.getStringValue(splitList, sdlvo.getServiceDL01OtherPos(), sdlvo.getServiceDL01OtherRule(),
								sdlvo.getServiceDL01OtherDefValue().getShortDescription(), workingRow, false, false,
								false, true)
						: mu.getStringValue(splitList, sdlvo.getServiceDL01OtherPos(), sdlvo.getServiceDL01OtherRule(),
								null, workingRow, false, false, false, true);
				if (value.equals(OnOffServicesEnum.On.getShortDescription())) {
					other = true;
				}
			} else {
				if (sdlvo.getServiceDL01OtherDefValue() != null) {
					if (sdlvo.getServiceDL01OtherDefValue().getShortDescription()
							.equals(OnOffServicesEnum.On.getShortDescription())) {
						other = true;
					}
				}
			}

			// Contents starts as an empty string rather than null, so the builder receives "" when
			// neither a position nor a default is set.
			String content = "";
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01ContentsPos())) {
				content = mu.getStringValue(splitList, sdlvo.getServiceDL01ContentsPos(),
						sdlvo.getServiceDL01ContentsRule(), sdlvo.getServiceDL01ContentsDefValue(), workingRow, false,
						false, false, false);
			} else {
				if (StringUtils.isNotBlank(sdlvo.getServiceDL01ContentsDefValue())) {
					content = sdlvo.getServiceDL01ContentsDefValue();
				}
			}

			// Weight stays 0 when nothing is configured or when the row's value is blank.
			float floatWeight = 0;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01WeightPos())) {
				String weight = mu.getStringValue(splitList, sdlvo.getServiceDL01WeightPos(),
						sdlvo.getServiceDL01WeightRule(), sdlvo.getServiceDL01WeightDefValue(), workingRow, false,
						false, false, false);
				// A blank cell is left as 0 before validation, so it never reaches the number
				// check.
				if (StringUtils.isNotBlank(weight)) {
					// check for comma and replace
					weight = replaceComma(weight);
					// check and validate if value is number
					if (validateNumberValue(weight, workingRow, sdlvo.getServiceDL01WeightPos())) {
						floatWeight = Float.valueOf(weight);
					}
				}
			} else {
				if (StringUtils.isNotBlank(sdlvo.getServiceDL01WeightDefValue())) {
					// The default is parsed directly by Float.valueOf and does not go through
					// replaceComma or the pattern check.
					floatWeight = Float.valueOf(sdlvo.getServiceDL01WeightDefValue());
				}
			}

			// Currency stays null when neither a position nor a default is set. The column case is
			// handled by the inherited getCurrencyValue.
			Currency curr = null;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01CurrencyPos())) {
				curr = getCurrencyValue(splitList, workingRow, sdlvo.getServiceDL01CurrencyPos(),
						sdlvo.getServiceDL01CurrencyRule(), sdlvo.getServiceDL01CurrencyDefValue());
			} else {
				if (sdlvo.getServiceDL01CurrencyDefValue() != null) {
					// Currency.getInstance expects an ISO 4217 code and throws
					// IllegalArgumentException for a code it does not know.
					curr = Currency.getInstance(sdlvo.getServiceDL01CurrencyDefValue());
				}
			}

			// The declared value follows the same replace-then-validate path as weight, and it
			// stays 0 when blank or absent.
			float floatvalue = 0;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01ValuePos())) {
				String volume = mu.getStringValue(splitList, sdlvo.getServiceDL01ValuePos(),
						sdlvo.getServiceDL01ValueRule(), sdlvo.getServiceDL01ValueDefValue(), workingRow, false, false,
						false, false);
				if (StringUtils.isNotBlank(volume)) {
					// check for comma and replace with point
					volume = replaceComma(volume);
					// check and validate if value is number
					if (validateNumberValue(volume, workingRow, sdlvo.getServiceDL01ValuePos())) {
						floatvalue = Float.valueOf(volume);
					}
				}
			} else {
				if (StringUtils.isNotBlank(sdlvo.getServiceDL01ValueDefValue())) {
					floatvalue = Float.valueOf(sdlvo.getServiceDL01ValueDefValue());
				}
			}

			String hstariffNr = "";
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01HSTariffNumberPos())) {
				hstariffNr = mu.getStringValue(splitList, sdlvo.getServiceDL01HSTariffNumberPos(),
						sdlvo.getServiceDL01HSTariffNumberRule(), sdlvo.getServiceDL01HSTariffNumberDefValue(),
						workingRow, false, false, false, false);
			} else {
				if (StringUtils.isNotBlank(sdlvo.getServiceDL01HSTariffNumberDefValue())) {
					hstariffNr = sdlvo.getServiceDL01HSTariffNumberDefValue();
				}
			}

			// Unlike the other text fields, country stays null rather than "" when nothing is
			// configured.
			String countryValue = null;
			if (StringUtils.isNotBlank(sdlvo.getServiceDL01CountryofOriginPos())) {
				// This is the only lookup in this class that passes true as the second boolean
				// argument.
				countryValue = mu.getStringValue(splitList, sdlvo.getServiceDL01CountryofOriginPos(),
						sdlvo.getServiceDL01CountryofOriginRule(), sdlvo.getServiceDL01CountryofOriginDefValue(),
						workingRow, false, true, false, false);
				// Only a non-blank value is checked against CountryUtil. On failure, the value,
				// row and position go into the shared buffer before a bare
				// IllegalArgumentException is thrown.
				if (StringUtils.isNotBlank(countryValue)) {
					if (!CountryUtil.validateCountry(countryValue)) {
						MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator)
								.append('\u2022').append(" CountryException on value: ").append("\"")
								.append(countryValue).append("\"").append(" - value is not a valid country.")
								.append(" Row: ").append(workingRow).append(" Position: ")
								.append(sdlvo.getServiceDL01CountryofOriginPos());
						throw new IllegalArgumentException();
					}
				}
			} else {
				if (StringUtils.isNotBlank(sdlvo.getServiceDL01CountryofOriginDefValue())) {
					// A default country is used as given, without the CountryUtil check.
					countryValue = sdlvo.getServiceDL01CountryofOriginDefValue();
				}
			}

			// The arguments follow the builder's order: the five flags, then contents, weight,
			// currency, value, tariff number and country.
			serviceList.add(getServiceDirectLink01CustomsDeclaration(gift, doc, cs, rg, other, content,
					floatWeight, curr, floatvalue, hstariffNr, countryValue));
		}

		return serviceList;
	}

	/**
	 * Replaces every comma, not just the first, so "1,2,3" becomes "1.2.3", which the pattern then
	 * rejects.
	 */
	private String replaceComma(String s) {
		if (s.contains(comma)) {
			s = s.replace(comma, point);
		}
		return s;
	}

	/**
	 * Either returns true or throws, never returns false. The callers' if-checks therefore always
	 * pass when they are reached.
	 */
	private boolean validateNumberValue(String value, int line, String position) {

		boolean valid = false;

		// Accepts digits with at most one point and no sign or exponent, so "12.5" and "12." pass
		// while "-3" and "1e3" fail. An empty string also matches, but the callers only get here
		// after an isNotBlank check.
		String regex = "^[0-9]*\\.?[0-9]*$";
		if (value.matches(regex)) {
			valid = true;
		} else {
			// The message records the value, row and position. The NumberFormatException thrown
			// after it carries no message of its own.
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
					.append(" NumberFormatException on value: ").append("\"").append(value).append("\"")
					.append(" - value is not a number.").append(" Row: ").append(line).append(" Position: ")
					.append(position);
			throw new NumberFormatException();
		}

		return valid;
	}

}
