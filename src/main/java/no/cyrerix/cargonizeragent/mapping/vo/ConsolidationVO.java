/*
 * Holds three independent boolean consolidation settings with plain accessors, and nothing ties
 * one flag to another.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Unlike the neighbouring mapping classes it does not implement Serializable, so serializing an
 * instance on its own throws NotSerializableException.
 */
public class ConsolidationVO {

    /**
     * Primitive flags default to false, so a freshly built instance has every option off.
     */
    private boolean consolidationShowInfo;
    private boolean consolidationConsignee;
    private boolean consolidationCRef;

    @Override
    public String toString() {
        // Prints the three flags one per line as true or false.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the consolidationShowInfo
     */
    public boolean isConsolidationShowInfo() {
        return consolidationShowInfo;
    }

    /**
     * @param consolidationShowInfo the consolidationShowInfo to set
     */
    public void setConsolidationShowInfo(boolean consolidationShowInfo) {
        this.consolidationShowInfo = consolidationShowInfo;
    }

    /**
     * @return the consolidationConsignee
     */
    public boolean isConsolidationConsignee() {
        return consolidationConsignee;
    }

    /**
     * @param consolidationConsignee the consolidationConsignee to set
     */
    public void setConsolidationConsignee(boolean consolidationConsignee) {
        this.consolidationConsignee = consolidationConsignee;
    }

    /**
     * @return the consolidationCRef
     */
    public boolean isConsolidationCRef() {
        return consolidationCRef;
    }

    /**
     * @param consolidationCRef the consolidationCRef to set
     */
    public void setConsolidationCRef(boolean consolidationCRef) {
        // Each setter replaces only its own flag, so setting several takes one call per flag, in
        // any order.
        this.consolidationCRef = consolidationCRef;
    }
}
