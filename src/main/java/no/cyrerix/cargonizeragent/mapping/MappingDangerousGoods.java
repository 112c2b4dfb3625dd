/*
 * Reads one dangerous-goods declaration from a split input row, using a DangerousGoodsMappingVO
 * that gives each field a position, a rule and a default value. Each field with a configured
 * position is resolved through MappingUtil.getStringValue; a field without one falls back to the
 * bare default. UN number, technical name, net weight, packing group and tunnel code are checked.
 * Each failed check clears validDGS and appends a bullet line to the static
 * MapFile2Consignment.exceptionError buffer. The outcome depends on whether any of those five
 * fields was filled and whether every check passed.
 */
package no.cyrerix.cargonizeragent.mapping;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.DGS;
import no.cyrerix.cargonizeragent.mapping.vo.DangerousGoodsMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingDangerousGoods {
	
	private final MappingUtil mu = new MappingUtil();
	
	/**
	 * Reset at the start of each call and cleared by any failed check, so a bad row doesn't mark
	 * the next row invalid.
	 */
	private boolean validDGS;
	
	/**
	 * Returns an empty list when the five key fields are all blank; error messages appended
	 * by this call are removed in that case. Otherwise it returns one item, or throws a
	 * message-less IllegalArgumentException whose details are only in the shared buffer.
	 */
	public ArrayList<DGS> mapDangerousGoods(String [] splitList, int workingRow, DangerousGoodsMappingVO vo) {
	
		ArrayList<DGS> dgsList = new ArrayList<>();
	
		DGS dg = new DGS();
		
		this.validDGS = true;
		// Buffer length before this row's messages, kept so they can be cut off if the row turns
		// out to carry no dangerous goods.
		final int errorStart = MapFile2Consignment.exceptionError.length();
		
		String unnumber = null;
		String unnumberPos = "";
		
		// A position takes priority and gets the default passed along; the default alone is used
		// only when no position is set, and error lines then show " Default value" as the
		// position.
		if(StringUtils.isNotBlank(vo.getDgUNnumberPos())) {
			
			unnumber = mu.getStringValue(splitList, vo.getDgUNnumberPos(), vo.getDgUNnumberRule(), vo.getDgUNnumberDefValue(), workingRow, false, false, false, false);
			unnumberPos = vo.getDgUNnumberPos();
					
		} else if(StringUtils.isNotBlank(vo.getDgUNnumberDefValue())) {
			
			unnumber = vo.getDgUNnumberDefValue();
			
			unnumberPos = " Default value";
			
		}
		
		// A blank UN number is accepted without error; a filled one must be digits only under
		// StringUtils.isNumeric, so "1203" passes and "UN1203" fails.
		if(StringUtils.isNotBlank(unnumber)) {
			
			if(StringUtils.isNumeric(unnumber)) {
				
				dg.setUNNumber(unnumber);
			
			} else {
				
				this.validDGS = false;
				
				MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Dangerous goods - UN number: ").append("\"").append(unnumber).append("\"").append(" - value is not valid")
				.append(" Row: ").append(workingRow).append(" Position: ").append(unnumberPos);
			
			}
			
		}
			
		String name = "";
		String namePos = "";
		if(StringUtils.isNotBlank(vo.getDgTechnicalNamePos())) {
		
			name = mu.getStringValue(splitList, vo.getDgTechnicalNamePos(), vo.getDgTechnicalNameRule(), vo.getDgTechnicalNameDefValue(), workingRow, false, false, false, false);
			namePos = vo.getDgTechnicalNamePos();
	
		} else if(StringUtils.isNotBlank(vo.getDgTechnicalNameDefValue())) {
			
			name = vo.getDgTechnicalNameDefValue();
			
			namePos = " Default value";
			
		}
		
		// Technical name is required; with neither a position nor a default the message ends in
		// "Row: 5 Position: " with an empty position.
		if(StringUtils.isNotBlank(name)) {
			
			dg.setName(name);
		
		} else {
			
			this.validDGS = false;
			
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Dangerous goods - Technical name: ").append("\"").append(name).append("\"").append(" - value is not valid")
			.append(" Row: ").append(workingRow).append(" Position: ").append(namePos);
					
		}
		
		// Gross weight is copied unchecked, blank included.
		String grossWeight = "";
		if(StringUtils.isNotBlank(vo.getDgGrossWeightPos())) {
		
			grossWeight = mu.getStringValue(splitList, vo.getDgGrossWeightPos(), vo.getDgGrossWeightRule(), vo.getDgGrossWeightDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgGrossWeightDefValue())) {
			
			grossWeight = vo.getDgGrossWeightDefValue();
			
		}
		dg.setGrossWeight(grossWeight);
		
		String netWeight = "";
		String netWeightPos = "";
		
		if(StringUtils.isNotBlank(vo.getDgNetWeightPos())) {
		
			netWeight = mu.getStringValue(splitList, vo.getDgNetWeightPos(), vo.getDgNetWeightRule(), vo.getDgNetWeightDefValue(), workingRow, false, false, false, false);
			netWeightPos = vo.getDgNetWeightPos();
	
		} else if(StringUtils.isNotBlank(vo.getDgNetWeightDefValue())) {
			
			netWeight = vo.getDgNetWeightDefValue();
			
			netWeightPos = " Default value";
			
		}
		
		// Net weight is required in the same way as the technical name.
		if(StringUtils.isNotBlank(netWeight)) {
			
			dg.setNetWeight(netWeight);
		
		} else {
		
			this.validDGS = false;
					
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Dangerous goods - Net weight : ").append("\"").append(netWeight).append("\"").append(" - value is not valid")
			.append(" Row: ").append(workingRow).append(" Position: ").append(netWeightPos);
			
		}
		
		String labels = "";
		if(StringUtils.isNotBlank(vo.getDgHazardLabelPos())) {
		
			labels = mu.getStringValue(splitList, vo.getDgHazardLabelPos(), vo.getDgHazardLabelRule(), vo.getDgHazardLabelDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgHazardLabelDefValue())) {
			
			labels = vo.getDgHazardLabelDefValue();
			
		}
		
		// Labels are optional and set only when present.
		if(StringUtils.isNotBlank(labels)) {
		
			dg.setLabels(labels);
			
		}
		
		
		String packingGroup = "";
		String packingGroupPos = "";
		
		if(StringUtils.isNotBlank(vo.getDgPackingGroupPos())) {
		
			packingGroup = mu.getStringValue(splitList, vo.getDgPackingGroupPos(), vo.getDgPackingGroupRule(), vo.getDgPackingGroupDefValue(), workingRow, false, false, false, false);			
			packingGroupPos = vo.getDgPackingGroupPos();
		
		} else if(StringUtils.isNotBlank(vo.getDgPackingGroupDefValue())) {
		
			packingGroup = vo.getDgPackingGroupDefValue();
			
			packingGroupPos = " Default value";		
			
		}
		
		// Packing group may be missing, but a filled value must pass validatePackingGroup.
		if(StringUtils.isNotBlank(packingGroup)) {	
		
			if(this.validatePackingGroup(packingGroup)) {

				dg.setPackingGroup(packingGroup);
			
			} else {
				
				this.validDGS = false;
				
				MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Dangerous goods - Packing Group: ").append("\"").append(packingGroup).append("\"").append(" - value is not valid")
				.append(" Row: ").append(workingRow).append(" Position: ").append(packingGroupPos);
				
			}
			
		}

		String tunnelCode = "";
		String tunnelCodePos = "";
		
		if(StringUtils.isNotBlank(vo.getDgTunnelCodePos())) {
		
			tunnelCode = mu.getStringValue(splitList, vo.getDgTunnelCodePos(), vo.getDgTunnelCodeRule(), vo.getDgTunnelCodeDefValue(), workingRow, false, false, false, false);
			tunnelCodePos = vo.getDgTunnelCodePos();
		
		} else if(StringUtils.isNotBlank(vo.getDgTunnelCodeDefValue())) {
		
			tunnelCode = vo.getDgTunnelCodeDefValue();			
			tunnelCodePos = " Default value";		
			
		}
		
		// Tunnel code is required like name and net weight.
		if(StringUtils.isNotBlank(tunnelCode)) {
		
			dg.setTunnelCode(tunnelCode);
			
		} else {
			
			this.validDGS = false;
		
			MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" Dangerous goods - Tunnel code: ").append("\"").append(tunnelCode).append("\"").append(" - value is not valid")
			.append(" Row: ").append(workingRow).append(" Position: ").append(tunnelCodePos);
			
		}
		
		// Points, description, type and numbers below are optional and are set unchecked, even
		// when blank.
		String points = "";
		
		if(StringUtils.isNotBlank(vo.getDgPointsPos())) {
		
			points = mu.getStringValue(splitList, vo.getDgPointsPos(), vo.getDgPointsRule(), vo.getDgPointsDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgPointsDefValue())) {
			
			points = vo.getDgPointsDefValue();
			
		}
		dg.setPoints(points);
				
		String description = "";
		
		if(StringUtils.isNotBlank(vo.getDgDescriptionPos())) {
		
			description = mu.getStringValue(splitList, vo.getDgDescriptionPos(), vo.getDgDescriptionRule(), vo.getDgDescriptionDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgDescriptionDefValue())) {
			
			description = vo.getDgDescriptionDefValue();
			
		}
		dg.setDescription(description);
		
		String type = "";
		
		if(StringUtils.isNotBlank(vo.getDgsTypePos())) {
		
			type = mu.getStringValue(splitList, vo.getDgsTypePos(), vo.getDgsTypeRule(), vo.getDgsTypeDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgsTypeDefValue())) {
			
			type = vo.getDgsTypeDefValue();
			
		}
		dg.setType(type);
		
		String number = "";
		
		if(StringUtils.isNotBlank(vo.getDgsNumbersPos())) {
		
			number = mu.getStringValue(splitList, vo.getDgsNumbersPos(), vo.getDgsNumbersRule(), vo.getDgsNumberDefValue(), workingRow, false, false, false, false);
					
		} else if(StringUtils.isNotBlank(vo.getDgsNumberDefValue())) {
			
			number = vo.getDgsNumberDefValue();
			
		}
		dg.setNumbers(number);
		
		// Only these five fields decide whether the row holds dangerous goods, so a row with just
		// gross weight, labels, points or description counts as empty. UN number and packing group
		// are tested through the local strings because an invalid value is never set on dg but
		// still counts as filled.
		if(StringUtils.isBlank(unnumber)
		&& StringUtils.isBlank(dg.getName()) 
		&& StringUtils.isBlank(dg.getNetWeight())
		&& StringUtils.isBlank(packingGroup)
		&& StringUtils.isBlank(dg.getTunnelCode())) {
			
			dg = null;
			// Example: a buffer of 120 characters before the call and 260 after three messages is
			// cut back to 120, dropping only this row's messages.
			MapFile2Consignment.exceptionError.setLength(errorStart);
			
		} else {
			
			if(this.validDGS) {
			
				dgsList.add(dg);
			
			} else {
			
				// One failed check is enough to throw, even when the other fields were fine, so no
				// partly valid declaration is returned.
				throw new IllegalArgumentException();
				
			}
		
		}
		
		return dgsList;
	
	}
	
	// Accepts packing groups 1-3 in arabic or roman numerals
	private boolean validatePackingGroup(final String value) {

		// Surrounding whitespace is allowed and the match is case-sensitive, so " II " passes
		// while "ii", "IV" and "0" fail.
		final Pattern pattern = Pattern.compile("^\\s*(1|2|3|I|II|III)\\s*$");
		final Matcher matcher = pattern.matcher(value);
			
		return matcher.matches();
	}

}
