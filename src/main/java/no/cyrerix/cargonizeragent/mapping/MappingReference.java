/*
 * Copies sender and consignee references onto a consignment, reading each from its column of the
 * split line through MappingUtil, using its rule and its default as fallback. When no position is
 * set, a non-blank default is used directly.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.ReferenceMappingVO;

import org.apache.commons.lang3.StringUtils;

public class MappingReference {

	private final MappingUtil mu = new MappingUtil();
	
	/**
	 * Maps ReferenceMappingVO to Consignment
	 * 
	 * @param splitList array with values from csv line
	 * @param workingRow current working row
	 * @param vo ReferenceMappingVO
	 * @param consignment Consignment
	 * @return Consignment
	 */
	public Consignment mapReference2Consignment(final String[] splitList, final int workingRow,
			final ReferenceMappingVO vo, Consignment consignment) {
		// With neither a position nor a non-blank default, the consignment's existing reference is
		// left as it was.
		if (StringUtils.isNotBlank(vo.getSenderRefPos())) {
			consignment.setSendersReference(mu.getStringValue(splitList, vo.getSenderRefPos(), vo.getSenderRefRule(), vo.getSenderRefDefValue(),
					workingRow, false, false, false, false));
		} else if (StringUtils.isNotBlank(vo.getSenderRefDefValue())) {
			consignment.setSendersReference(vo.getSenderRefDefValue());
		}
		if (StringUtils.isNotBlank(vo.getConsigneeRefPos())) {
			consignment.setConsigneesReference(mu.getStringValue(splitList, vo.getConsigneeRefPos(), vo.getConsigneeRefRule(),
					vo.getConsigneeRefDefValue(), workingRow, false, false, false, false));
		} else if (StringUtils.isNotBlank(vo.getConsigneeRefDefValue())) {
			consignment.setConsigneesReference(vo.getConsigneeRefDefValue());
		}
		return consignment;
	}
}
