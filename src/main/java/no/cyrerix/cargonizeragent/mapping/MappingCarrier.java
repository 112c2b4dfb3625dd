package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.mapping.vo.CarrierMappingVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Mapping carrier (transport agreement) to consignment.
 */
public class MappingCarrier {
    private final MappingUtil mu = new MappingUtil();
    private final TransportAgreementUtil tau = new TransportAgreementUtil();

    public TransportAgreement mapTransportAgreement2Consignment(String[] splitList, int workingRow, MainMappingVO mainVO) {
        CarrierMappingVO carrierVO = mainVO.getCarrierMappingVO();
        TransportAgreement ta = null;
        String taID = null;

        if (carrierVO == null) {
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022')
                    .append(" CarrierException - missing carrier ").append(" Row: ").append(workingRow);
            throw new IllegalArgumentException();
        }

        String defID = carrierVO.getCarrierCustomerNrDefValue() != null
                ? TransportAgreementUtil.getTransportAgreementID(carrierVO.getCarrierCustomerNrDefValue()) : null;

        if (StringUtils.isNotBlank(carrierVO.getCarrierCustomerNrPos())) {
            taID = mu.getStringValue(splitList, carrierVO.getCarrierCustomerNrPos(),
                    carrierVO.getCarrierCustomerNrRule(), defID, workingRow, false, false, false, false);
        } else {
            taID = defID;
        }

        if (StringUtils.isNotBlank(taID) && mainVO.getTransportAgreementList() != null) {
            ta = tau.getTransportAgreement(taID, mainVO.getTransportAgreementList());
        }
        //not found -> default value
        if (ta == null && StringUtils.isNotBlank(defID) && mainVO.getTransportAgreementList() != null) {
            ta = tau.getTransportAgreement(defID, mainVO.getTransportAgreementList());
        }
        if (ta == null) {
            MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" CarrierException on value: ").append("\"").append(taID).append("\"")
                    .append(" - value is not a valid transport agreement.")
                    .append(" Row: ").append(workingRow)
                    .append(" Position: ").append(carrierVO.getCarrierCustomerNrPos());
            throw new IllegalArgumentException();
        }
        return ta;
    }
}
