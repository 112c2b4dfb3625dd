/*
 * Copies the carrier and consignee message texts for one consignment from the split input row.
 * Each text comes from its configured position through MappingUtil, or else from its default.
 */
package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.MessageMappingVO;

import org.apache.commons.lang3.StringUtils;

/**
 * Mapping message to consignment.
 *
 */
public class MappingMessage {

    private final MappingUtil mu = new MappingUtil();

    /**
     * Mapping message to consignment.
     */
    public Consignment mapMessage2Consignment(String[] splitList, int workingRow, MessageMappingVO vo, Consignment consignment) {


        // When neither a position nor a default is set, the setter is skipped and any message
        // already on the consignment stays. The consignee message follows the same rule.
        if (StringUtils.isNotBlank(vo.getMessageCarrierPos())) {
            consignment.setMessageCarrier(mu.getStringValue(splitList,
                    vo.getMessageCarrierPos(),
                    vo.getMessageCarrierRule(),
                    vo.getMessageCarrierDefValue(),
                    workingRow, false, false, false, false));
        } else if (StringUtils.isNotBlank(vo.getMessageCarrierDefValue())) {
            consignment.setMessageCarrier(vo.getMessageCarrierDefValue());
        }

        if (StringUtils.isNotBlank(vo.getMessageConsigneePos())) {
            consignment.setMessageConsignee(mu.getStringValue(splitList,
                    vo.getMessageConsigneePos(),
                    vo.getMessageConsigneeRule(),
                    vo.getMessageConsigneeDefValue(),
                    workingRow, false, false, false, false));
        } else if (StringUtils.isNotBlank(vo.getMessageConsigneeDefValue())) {
            consignment.setMessageConsignee(vo.getMessageConsigneeDefValue());
        }

        return consignment;
    }
}
