/*
 * Turns the customs line items (NVIT) of one input row into a list of NVITItems, either from
 * configured default values alone or by cutting one source field into items and reading each
 * item's values by position. mapNvit2Consignment drives the work: getInternalValue picks a
 * positioned value or a default, replaceComma normalises decimals, and the two validators check
 * the numeric text. A validation failure appends a readable message to the shared static
 * MapFile2Consignment.exceptionError buffer and then throws NumberFormatException, so the caller
 * gets both the text and the exception.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.NVITItems;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.NvitMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class MappingNVIT {

	private final MappingUtil mu = new MappingUtil();

	/**
	 * Used by replaceComma, so a value like "12,5" becomes "12.5" before it is validated and
	 * parsed.
	 */
	private final String comma = ",";   // Existing NVIT might use , for decimals
	private final String point = ".";
	/**
	 * Separates the items inside the main NVIT field, so "a|b~c|d" holds two items.
	 */
	private final String nvitDelimiter = "~"; // Hard coded in mapping
	/**
	 * Escaped because String.split takes a regex, and a bare "|" would match the empty string
	 * between every pair of characters.
	 */
	private final String valueDelimiter = "\\|"; // Regex for splitting the values of one NVIT item

	/**
	 * Returns an empty list, never null, when nothing is configured or found; otherwise it returns
	 * one NVITItems per non-blank item, in source order.
	 */
	public List<NVITItems> mapNvit2Consignment(String[] splitList, int workingRow, MainMappingVO mainVO){
		NVITItems nvit;
		List<NVITItems> nvitList = new ArrayList<>();

		if(mainVO.getNvitMappingVO() == null){
			//This shipment contains no NVIT
			return nvitList;
		}

		NvitMappingVO vo = mainVO.getNvitMappingVO();

		// In default-only mode the row is not read at all. One item is built from the defaults and
		// added only if at least one default is set, so an empty mapping gives an empty list
		// rather than a blank item.
		if (vo.isDefaultValuesOnly()) {
			nvit = mapDefaultNvitValues(vo, workingRow);
			if (hasDefaultNvitValues(vo)) {
				nvitList.add(nvit);
			}
			return nvitList;
		}

		if(StringUtils.isBlank(vo.getNvitMainPos())){
			// This shipment contains no NVIT
			return nvitList;
		}

		// Reads the whole NVIT block from the row; no rules or default apply at this level, only
		// to the single values inside each item.
		String nvitMainValue =  mu.getStringValue(splitList,
				vo.getNvitMainPos(),
				null,
				null,
				workingRow,
				false,
				false,
				false, false);

		if(StringUtils.isBlank(nvitMainValue)){
			// This shipment has no NVIT items
			return nvitList;
		}

		List<String> nvitRows = mu.splitBySignKeepWhitespace(nvitMainValue, nvitDelimiter);

		String quantity, number, description, country, grossWeight, netWeight, amount, currency;

		// A piece that is not blank but holds only value delimiters, such as "|", still yields an
		// item, just with no fields set.
		for (String nvitRow : nvitRows) {

			// Blank pieces, such as the empty piece in the middle of "a|b~~c|d", are skipped and
			// produce no item.
			if(StringUtils.isBlank(nvitRow)){
				// No value in this item
				continue;
			}

			// The limit of -1 keeps trailing empty fields, so "5|HS|" gives three elements and a
			// position pointing at the last field still resolves to an empty string.
			String[] nvitSplitList = nvitRow.split(valueDelimiter, -1);

			nvit = new NVITItems();

			// Quantity must be a whole number: "12,7" becomes "12.7" and is cut at the point to
			// "12" before the digit check.
			quantity = getInternalValue(nvitSplitList, vo.getNvitNumberPos(), vo.getNvitNumberRule(), vo.getNvitNumberDefValue(), workingRow);
			if(StringUtils.isNotBlank(quantity)){
				quantity = replaceComma(quantity);
				if(quantity.contains(point)){
					quantity = quantity.split("\\.")[0];
				}
				// The validator either returns true or throws, so a bad quantity aborts the whole
				// mapping instead of leaving the field unset.
				if(validateIntegerValue(quantity, workingRow, vo.getNvitNumberPos(), "NVIT Antall")) {
					nvit.setQuantity(Integer.parseInt(quantity));
				}
			}

			number = getInternalValue(nvitSplitList, vo.getNvitHSNumberPos(), vo.getNvitHSNumberRule(), vo.getNvitHSNumberDefValue(), workingRow);
			if(StringUtils.isNotBlank(number)){
				nvit.setNumber(number);
			}

			description = getInternalValue(nvitSplitList, vo.getNvitDescriptionPos(), vo.getNvitDescriptionRule(), vo.getNvitDescriptionDefValue(), workingRow);
			if(StringUtils.isNotBlank(description)){
				nvit.setDescription(description);
			}

			// Country and currency differ from the other fields: when a position is set, no
			// default is passed on, and the default is used only when there is no position. The
			// country default is an object, and only its country code is taken.
			country = null;
			if(StringUtils.isNotBlank(vo.getNvitCountryPos())){
				country = getInternalValue(nvitSplitList, vo.getNvitCountryPos(), vo.getNvitCountryRule(), null, workingRow);
			} else if(vo.getNvitCountryDefValue() != null){
				country = vo.getNvitCountryDefValue().getCountryCode();
			}
			if(StringUtils.isNotBlank(country)){
				nvit.setOriginCountry(country);
			}

			grossWeight = getInternalValue(nvitSplitList, vo.getNvitGrossPos(), vo.getNvitGrossRule(), vo.getNvitGrossDefValue(), workingRow);
			if(StringUtils.isNotBlank(grossWeight)){
				grossWeight = replaceComma(grossWeight);
				// Only unsigned digits with at most one point pass, so "1.5" and "10" are accepted
				// while "-1", "1e3" or "1 000" throw.
				if(validateNumberValue(grossWeight, workingRow, vo.getNvitGrossPos(), "NVIT Bruttovekt")) {
					nvit.setGrossWeight(Double.parseDouble(grossWeight));
				}
			}

			netWeight = getInternalValue(nvitSplitList, vo.getNvitNetPos(), vo.getNvitNetRule(), vo.getNvitNetDefValue(), workingRow);
			if(StringUtils.isNotBlank(netWeight)){
				netWeight = replaceComma(netWeight);
				if(validateNumberValue(netWeight, workingRow, vo.getNvitNetPos(),"NVIT Nettovekt")) {
					nvit.setNetWeight(Double.valueOf(netWeight));
				}
			}

			currency = null;
			if(StringUtils.isNotBlank(vo.getNvitCurrancyPos())){
				currency = getInternalValue(nvitSplitList, vo.getNvitCurrancyPos(), vo.getNvitCurrancyRule(), null, workingRow);
			} else if (vo.getNvitCurrancyDefValue() != null){
				currency = vo.getNvitCurrancyDefValue();
			}
			if(StringUtils.isNotBlank(currency)){
				nvit.setCurrency(currency);
			}

			amount = getInternalValue(nvitSplitList, vo.getNvitAmountPos(), vo.getNvitAmountRules(), vo.getNvitAmountDefValue(), workingRow);
			if(StringUtils.isNotBlank(amount)){
				amount = replaceComma(amount);
				if(validateNumberValue(amount, workingRow, vo.getNvitAmountPos(), "NVIT Beløp")) {
					nvit.setAmount(Double.valueOf(amount));
				}
			}

			nvitList.add(nvit);
		}

		return nvitList;
	}

	/**
	 * Mirrors the per-item mapping but uses default values only; the position is reported as "" in
	 * error messages because no column is involved.
	 */
	private NVITItems mapDefaultNvitValues(NvitMappingVO vo, int workingRow) {
		NVITItems nvit = new NVITItems();
		String value;

		value = vo.getNvitNumberDefValue();
		if (StringUtils.isNotBlank(value)) {
			value = replaceComma(value);
			if (value.contains(point)) {
				value = value.split("\\.")[0];
			}
			if (validateIntegerValue(value, workingRow, "", "NVIT Antall")) {
				nvit.setQuantity(Integer.parseInt(value));
			}
		}

		if (StringUtils.isNotBlank(vo.getNvitHSNumberDefValue())) {
			nvit.setNumber(vo.getNvitHSNumberDefValue());
		}

		if (StringUtils.isNotBlank(vo.getNvitDescriptionDefValue())) {
			nvit.setDescription(vo.getNvitDescriptionDefValue());
		}

		if (vo.getNvitCountryDefValue() != null) {
			nvit.setOriginCountry(vo.getNvitCountryDefValue().getCountryCode());
		}

		value = vo.getNvitGrossDefValue();
		if (StringUtils.isNotBlank(value)) {
			value = replaceComma(value);
			if (validateNumberValue(value, workingRow, "", "NVIT Bruttovekt")) {
				nvit.setGrossWeight(Double.parseDouble(value));
			}
		}

		value = vo.getNvitNetDefValue();
		if (StringUtils.isNotBlank(value)) {
			value = replaceComma(value);
			if (validateNumberValue(value, workingRow, "", "NVIT Nettovekt")) {
				nvit.setNetWeight(Double.valueOf(value));
			}
		}

		if (StringUtils.isNotBlank(vo.getNvitCurrancyDefValue())) {
			nvit.setCurrency(vo.getNvitCurrancyDefValue());
		}

		value = vo.getNvitAmountDefValue();
		if (StringUtils.isNotBlank(value)) {
			value = replaceComma(value);
			if (validateNumberValue(value, workingRow, "", "NVIT Beløp")) {
				nvit.setAmount(Double.valueOf(value));
			}
		}

		return nvit;
	}

	/**
	 * A configured position wins, and the default and rules are then handed to MappingUtil along
	 * with it; without a position the default is returned as it is, and a blank default becomes
	 * null.
	 */
	private String getInternalValue(String[] nvitSplitList, String pos, String rules, String defaultValue, int workingRow){
		if(StringUtils.isNotBlank(pos)) {
			return mu.getStringValue(nvitSplitList,
					pos,
					rules,
					defaultValue,
					workingRow,
					false,
					false,
					false, false);
		}
		if(StringUtils.isNotBlank(defaultValue)){
			return defaultValue;
		}
		return null;
	}

	private boolean validateIntegerValue(String value, int workingRow, String position, String fieldName){
		boolean valid = false;
		if(!NumberUtils.isDigits(value)){
			// The message goes into a static buffer shared by all instances, so messages from
			// several rows and items build up there.
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append( " NumberFormatException on value: ")
					.append("\"").append(value).append("\"")
					.append(" - ")
					.append(fieldName).append(" is not a valid integer.")
					.append(" Row: ").append(workingRow)
					.append(" Position: ").append(position);
			throw new NumberFormatException();
		} else {
			valid = true;
		}
		return valid;
	}

	private boolean validateNumberValue(String value, int workingRow, String position, String fieldName) {
		boolean valid = false;
		if (!value.matches("^[0-9]*\\.?[0-9]*$")) {
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" NumberFormatException on value: ")
					.append("\"").append(value).append("\"")
					.append(" - ")
					.append(fieldName).append(" is not a valid number.")
					.append(" Row: ").append(workingRow)
					.append(" Position: ").append(position);
			throw new NumberFormatException();
		} else {
			valid = true;
		}
		return valid;
	}

	// Invalid NVIT existing, replacing , with . in decimal values
	private String replaceComma(String s){
		if(s.contains(",")){
			s = s.replace(comma,point);
		}
		return s;
	}

	/**
	 * Must check the same fields that mapDefaultNvitValues reads; a default that is set but
	 * missing here would leave its item out of the list.
	 */
	private boolean hasDefaultNvitValues(NvitMappingVO vo) {
		return StringUtils.isNotBlank(vo.getNvitNumberDefValue()) ||
				StringUtils.isNotBlank(vo.getNvitHSNumberDefValue()) ||
				StringUtils.isNotBlank(vo.getNvitDescriptionDefValue()) ||
				vo.getNvitCountryDefValue() != null ||
				StringUtils.isNotBlank(vo.getNvitGrossDefValue()) ||
				StringUtils.isNotBlank(vo.getNvitNetDefValue()) ||
				StringUtils.isNotBlank(vo.getNvitCurrancyDefValue()) ||
				StringUtils.isNotBlank(vo.getNvitAmountDefValue());
	}

}
