/*
 * Carries two Integer counters, printed through a reflective multi-line toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MultipleOrdersVO {
    /**
     * Both counters start at 0 rather than null, so a fresh instance reads as zero. The setters
     * still accept null, which is then returned as is and fails if auto-unboxed to int.
     */
    private Integer multipleOrders = 0;
    private Integer multipleOrdersInfo = 0;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public Integer getMultipleOrders() {
        return multipleOrders;
    }

    public void setMultipleOrders(Integer multipleOrders) {
        this.multipleOrders = multipleOrders;
    }

    public Integer getMultipleOrdersInfo() {
        return multipleOrdersInfo;
    }

    public void setMultipleOrdersInfo(Integer multipleOrdersInfo) {
        this.multipleOrdersInfo = multipleOrdersInfo;
    }

}
