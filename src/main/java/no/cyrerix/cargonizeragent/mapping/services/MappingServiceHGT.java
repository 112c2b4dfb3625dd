/*
 * Builds one delivery-time service from two values, ept and edt. Each is read from the row at its
 * configured position, or taken from its default when no position is set. Values read from the row
 * must pass MappingRuleValidator.validateDateformatPattern. A failure is written to the shared
 * MapFile2Consignment.exceptionError buffer and stops the mapping with an
 * IllegalArgumentException.
 */
package no.cyrerix.cargonizeragent.mapping.services;

import java.util.ArrayList;
import java.util.List;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Service;
import no.cyrerix.cargonizeragent.mapping.MappingRuleValidator;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesHGT01DeliveryTimeVO;
import no.cyrerix.cargonizeragent.mapping.vo.services.hgt.ServicesVOHGT;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

public class MappingServiceHGT extends MappingServices {

	private final MappingUtil mu = new MappingUtil();
	private final MappingRuleValidator vmr = new MappingRuleValidator();

	public List<Service> mapHGTServices(String[] splitList, int workingRow, ServicesVOHGT vo) {

		List<Service> serviceList = new ArrayList<>();

		// When this VO is present, a service is always added, even if both values remain empty
		// strings.
		if (vo.getServicesHGT01DeliveryTimeVO() != null) {

			ServicesHGT01DeliveryTimeVO vo01 = vo.getServicesHGT01DeliveryTimeVO();

			String eptValue = "";
			String edtValue = "";

			if (StringUtils.isNotBlank(vo01.getHgt01EptPos())) {
				// No rule is passed for either lookup, only the position and the default.
				eptValue = mu.getStringValue(splitList, vo01.getHgt01EptPos(), null, vo01.getHgt01EptDefValue(), workingRow, false,
						false, false, false);
				if (StringUtils.isNotBlank(eptValue)) {
					// Only values read from the row are validated. A default taken in the else
					// branch skips this check.
					if (!vmr.validateDateformatPattern(eptValue)) {
						MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
								.append(" FormatException on value: ").append("\"").append(eptValue).append("\"")
								.append(" - value has invalid format.").append(" Row: ").append(workingRow)
								.append(" Position: ").append(vo01.getHgt01EptPos());
						// The exception carries no message; the value, row and position are
						// recorded only in the buffer.
						throw new IllegalArgumentException();
					}
				}
			} else {
				if (StringUtils.isNotBlank(vo01.getHgt01EptDefValue())) {
					eptValue = vo01.getHgt01EptDefValue();
				}
			}

			// edt is read only after ept has passed, so an invalid ept stops the mapping before
			// the edt column is looked up.
			if (StringUtils.isNotBlank(vo01.getHgt01EdtPos())) {
				edtValue = mu.getStringValue(splitList, vo01.getHgt01EdtPos(), null, vo01.getHgt01EdtDefValue(), workingRow,
						false, false, false, false);
				if (StringUtils.isNotBlank(edtValue)) {
					if (!vmr.validateDateformatPattern(edtValue)) {
						MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
								.append(" FormatException on value: ").append("\"").append(edtValue).append("\"")
								.append(" - value has invalid format.").append(" Row: ").append(workingRow)
								.append(" Position: ").append(vo01.getHgt01EdtPos());
						throw new IllegalArgumentException();
					}
				}
			} else {
				if (StringUtils.isNotBlank(vo01.getHgt01EdtDefValue())) {
					edtValue = vo01.getHgt01EdtDefValue();
				}
			}

			// The builder receives ept first and edt second.
			serviceList.add(getServiceHGT01DeliveryTime(eptValue, edtValue));
		}

		return serviceList;
	}
}
