/*
 * Works out a custom shipping price for a consignment from the mapping's list of custom
 * calculation rules. validateCustomPrice walks the rules in list order and passes the first
 * matching rule to getCustomPrice, which applies it to the original net amount. When there is no
 * rule list or no rule matches, the result is zero. A rule matches if it covers all transport
 * agreements, or if its agreement id equals the consignment's and it either covers all products or
 * names the consignment's product.
 */
package no.cyrerix.cargonizeragent.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import no.cyrerix.cargonizeragent.client.Consignment;
import no.cyrerix.cargonizeragent.mapping.vo.CustomChippingCalcVO;
import no.cyrerix.cargonizeragent.mapping.vo.MainMappingVO;

public class CustomPriceUtil {

    public BigDecimal validateCustomPrice(BigDecimal orgNetAmount, Consignment con, MainMappingVO vo) {
        BigDecimal customAmount = BigDecimal.ZERO;
        if (vo.getMappingPropertiesVO().getCustomChippingCalcVO() != null) {
            for (CustomChippingCalcVO cvo : vo.getMappingPropertiesVO().getCustomChippingCalcVO()) {
                // A rule that covers all agreements returns at once, so no rule after it is ever
                // checked.
                if (cvo.isAllTAProd()) {
                    return getCustomPrice(orgNetAmount, cvo);
                } else {
                    if (cvo.getTaId().equals(con.getTransportAgreement().getIdentifier())) {
                        if (cvo.isAllProd()) {
                            return getCustomPrice(orgNetAmount, cvo);
                        } else if (cvo.getProdId().equals(con.getProduct().getId())) {
                            return getCustomPrice(orgNetAmount, cvo);
                        }
                    }
                }
            }
        } else {
            return customAmount;
        }
        return customAmount;
    }

    private BigDecimal getCustomPrice(BigDecimal orgNetAmount, CustomChippingCalcVO cvo) {
        BigDecimal customAmount = BigDecimal.ZERO;
        // % Increase
        if (cvo.getCalcType().equals("1")) {
            // Type 1 adds a percentage: an amount of 200.00 with value 10 gives 200.00 × 0.1 =
            // 20.000, a total of 220.000, and rounding then makes it 220.00.
            BigDecimal percentageAmount = orgNetAmount.multiply(cvo.getValue().divide(new BigDecimal(100)));
            customAmount = orgNetAmount.add(percentageAmount);

        } // Fixed addup value
        else if (cvo.getCalcType().equals("2")) {
            customAmount = orgNetAmount.add(cvo.getValue());
        } // Fixed value
        else {
            // Any type other than "1" or "2" takes the rule's value as the price and ignores the
            // net amount.
            customAmount = cvo.getValue();
        }

        // round value
        if (cvo.getCalcType().equals("1") || cvo.getCalcType().equals("2")) {
            customAmount = customAmount.setScale(2, RoundingMode.HALF_EVEN);
        }
        return customAmount;
    }

}
