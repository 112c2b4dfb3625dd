/*
 * Agreements are matched through TransportAgreementUtil's carrier id, and products through the
 * old-to-new identifier pairs of Bring2ProductConverterEnum. getBring2TA is the single source of
 * the replacement agreement, so every agreement rewrite depends on the sender having one. Each
 * rule rewrite splits the rules with MappingUtil.splitBySemicolon and handles entries one by one.
 * Every kept or changed entry ends with a semicolon. The change lines, empty when nothing changed,
 * go to a pane only when MappingController and that pane exist.
 */
package no.cyrerix.cargonizeragent.app;

import java.util.List;

import no.cyrerix.cargonizeragent.client.Product;
import no.cyrerix.cargonizeragent.client.TransportAgreement;
import no.cyrerix.cargonizeragent.client.services.bring2.Bring2ProductConverterEnum;
import no.cyrerix.cargonizeragent.mapping.MappingUtil;
import no.cyrerix.cargonizeragent.mapping.controller.MappingController;
import no.cyrerix.cargonizeragent.mapping.vo.ProductMappingVO;
import no.cyrerix.cargonizeragent.util.AlertFormat;
import no.cyrerix.cargonizeragent.util.TransportAgreementUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Converts the Bring parts of a mapping to Bring2: agreements of carrier "bring" become the
 * sender's first agreement of carrier "bring2", and old bring_ products become their bring2_
 * replacement from Bring2ProductConverterEnum. Rules are "text=value;..." strings; the changed
 * rules are reported to the carrier and product panes (setCarrierRulesMsg / setProdRulesMsg).
 */
public class CargonizerMapping2Bring2 {

    private static final String BRING = "bring";
    private static final String BRING2 = "bring2";

    /**
     * The first agreement in taList whose carrier is Bring2, or null.
     */
    public TransportAgreement getBring2TA(List<TransportAgreement> taList) {
        if (taList != null) {
            for (TransportAgreement ta : taList) {
                // Null entries and agreements without a carrier are passed over before the carrier
                // id is read; when several Bring2 agreements exist, the first one wins.
                if (ta != null && ta.getCarrier() != null && BRING2.equals(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
                    return ta;
                }
            }
        }
        return null;
    }

    /**
     * The Bring2 agreement that replaces ta when ta is a Bring agreement; null when nothing changes.
     */
    public TransportAgreement getUpdateDefaultCarrier(List<TransportAgreement> taList, TransportAgreement ta) {
        // Returns null both for non-Bring agreements and when the list holds no Bring2 agreement,
        // so a non-null result always means a change.
        if (ta != null && ta.getCarrier() != null && BRING.equals(TransportAgreementUtil.getTransportAgreementCarrierID(ta))) {
            return getBring2TA(taList);
        }
        return null;
    }

    /**
     * Rewrites every carrier rule whose agreement (by identifier in taList) is a Bring agreement to
     * the Bring2 agreement. Other rules are kept as they are.
     */
    public String getUpdateCarrierRules(String rules, List<TransportAgreement> taList) {
        StringBuilder msg = new StringBuilder();
        StringBuilder updated = new StringBuilder();
        // Looked up once for all rules; when it is null, no rule changes and the message stays
        // empty.
        TransportAgreement bring2 = getBring2TA(taList);
        for (String rule : new MappingUtil().splitBySemicolon(rules)) {
            // The agreement identifier is the second field of split("="); a rule without = has no
            // value and is kept as it is.
            String[] parts = rule.split("=");
            String value = parts.length > 1 ? parts[1] : null;
            // A missing value or list gives old as null, and getUpdateDefaultCarrier(null) returns
            // null, so such a rule is kept.
            TransportAgreement old = value == null || taList == null ? null : new TransportAgreementUtil().getTransportAgreement(value, taList);
            // e.g. with Oslo=12;Bergen=34, where 12 is a Bring agreement and the Bring2 agreement
            // has identifier 56, the result is Oslo=56;Bergen=34; with one change line for Oslo.
            if (bring2 != null && getUpdateDefaultCarrier(taList, old) != null) {
                updated.append(parts[0]).append('=').append(bring2.getIdentifier()).append(';');
                msg.append(AlertFormat.lineSeperator).append("     -").append(parts[0]).append(": ")
                        .append(old.toMessageString()).append(" -> ").append(bring2.toMessageString());
            } else {
                updated.append(rule).append(';');
            }
        }
        // The rewritten rules are returned whether or not the pane exists to show the change
        // lines.
        if (MappingController.instance != null && MappingController.instance.mc02 != null) {
            MappingController.instance.mc02.setCarrierRulesMsg(msg.toString());
        }
        return updated.toString();
    }

    /**
     * The Bring2 product that replaces the stored default product, taken from the Bring2
     * agreement's products; null when the default is not an old Bring product or no replacement
     * is offered.
     */
    public Product getUpdatedDefaultProd(ProductMappingVO vo, List<TransportAgreement> taList) {
        if (vo == null || vo.getProductDefValue() == null) {
            return null;
        }
        // The stored default is reduced to its product id first; a default that is not an old
        // Bring id gives null at once.
        String newId = getNewProductId(TransportAgreementUtil.getProductID(vo.getProductDefValue()));
        TransportAgreement bring2 = getBring2TA(taList);
        if (newId != null && bring2 != null && bring2.getProducts() != null) {
            // The product object comes from the Bring2 agreement, so a replacement id that this
            // agreement does not offer yields null.
            for (Product p : bring2.getProducts()) {
                if (p != null && newId.equals(p.getId())) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Rewrites every product rule whose product is an old Bring product to the Bring2 product id.
     */
    public String getUpdatedProdRules(String rules) {
        StringBuilder msg = new StringBuilder();
        StringBuilder updated = new StringBuilder();
        for (String rule : new MappingUtil().splitBySemicolon(rules)) {
            String[] parts = rule.split("=");
            // Product rules are rewritten from the enum alone, without checking for a Bring2
            // agreement; e.g. A=x, with x an old identifier, becomes A=y; where y is its new
            // identifier.
            String newId = parts.length > 1 ? getNewProductId(parts[1]) : null;
            if (newId != null) {
                updated.append(parts[0]).append('=').append(newId).append(';');
                msg.append(AlertFormat.lineSeperator).append("     -").append(parts[0]).append(": ")
                        .append(parts[1]).append(" -> ").append(newId);
            } else {
                updated.append(rule).append(';');
            }
        }
        if (MappingController.instance != null && MappingController.instance.mc03 != null) {
            MappingController.instance.mc03.setProdRulesMsg(msg.toString());
        }
        return updated.toString();
    }

    private String getNewProductId(String oldId) {
        if (StringUtils.isNotBlank(oldId)) {
            for (Bring2ProductConverterEnum pc : Bring2ProductConverterEnum.values()) {
                // Exact, case-sensitive match, and the first enum entry that matches wins; a blank
                // id returns null without searching.
                if (pc.getOldIdentifier().equals(oldId)) {
                    return pc.getNewIdentifier();
                }
            }
        }
        return null;
    }
}
