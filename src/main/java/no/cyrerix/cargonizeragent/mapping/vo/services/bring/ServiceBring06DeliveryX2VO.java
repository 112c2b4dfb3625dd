/*
 * Holds a Pos string, a Rule string and an OnOffServicesEnum default for one service as a plain
 * mutable bean. Nothing checks the three values against each other.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring06DeliveryX2VO implements Serializable {
    private String bring06DeliveryX2Pos;
    private String bring06DeliveryX2Rule;
    /**
     * Unlike the sibling classes, the default field carries Pos in its name, and its getter and
     * setter match that name. The derived bean property is therefore bring06DeliveryX2PosDefValue,
     * and name-based lookups must use exactly that.
     */
    private OnOffServicesEnum bring06DeliveryX2PosDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring06DeliveryX2Pos() {
        return bring06DeliveryX2Pos;
    }

    public void setBring06DeliveryX2Pos(String bring06DeliveryX2Pos) {
        this.bring06DeliveryX2Pos = bring06DeliveryX2Pos;
    }

    public String getBring06DeliveryX2Rule() {
        return bring06DeliveryX2Rule;
    }

    public void setBring06DeliveryX2Rule(String bring06DeliveryX2Rule) {
        this.bring06DeliveryX2Rule = bring06DeliveryX2Rule;
    }

    public OnOffServicesEnum getBring06DeliveryX2PosDefValue() {
        return bring06DeliveryX2PosDefValue;
    }

    public void setBring06DeliveryX2PosDefValue(OnOffServicesEnum bring06DeliveryX2PosDefValue) {
        this.bring06DeliveryX2PosDefValue = bring06DeliveryX2PosDefValue;
    }
}
