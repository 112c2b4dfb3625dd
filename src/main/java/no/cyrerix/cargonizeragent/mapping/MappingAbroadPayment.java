package no.cyrerix.cargonizeragent.mapping;

import no.cyrerix.cargonizeragent.batch.MapFile2Consignment;
import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;
import no.cyrerix.cargonizeragent.client.Tod;
import no.cyrerix.cargonizeragent.mapping.vo.AbroadPaymentMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * Mapping abroad prepayment (terms of delivery) to consignment.
 */
public class MappingAbroadPayment {
    private final MappingUtil mu = new MappingUtil();

    public Consignment mapAbroadPrePayment2Consignment(String[] splitList, int workingRow, AbroadPaymentMappingVO vo, Consignment consignment) {
        String defValue = vo.getAbroadPrePayCodeDefValue() != null ? vo.getAbroadPrePayCodeDefValue().name() : null;
        String code = null;

        if (StringUtils.isNotBlank(vo.getAbroadPrePayCodePos())) {
            code = mu.getStringValue(splitList, vo.getAbroadPrePayCodePos(), vo.getAbroadPrePayCodeRule(),
                    defValue, workingRow, false, false, false, false);
        } else {
            code = defValue;
        }

        if (StringUtils.isNotBlank(code)) {
            try {
                consignment.setTod(new Tod(DeliveryTermsEnum.valueOf(code).name()));
            } catch (IllegalArgumentException ex) {
                MapFile2Consignment.exceptionError.append(AlertFormat.lineSeperator).append('\u2022').append(" TermsOfDeliveryException on value: ").append("\"").append(code).append("\"")
                        .append(" - value is not a valid terms of delivery code.")
                        .append(" Row: ").append(workingRow)
                        .append(" Position: ").append(vo.getAbroadPrePayCodePos());
                throw new IllegalArgumentException();
            }
        }
        return consignment;
    }
}
