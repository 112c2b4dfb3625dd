/*
 * Wraps a single ServicesHGT01DeliveryTimeVO in a serializable holder. The getter hands back the
 * stored instance itself, so edits made to the returned object change what this holder carries.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.hgt;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOHGT implements Serializable{
    private ServicesHGT01DeliveryTimeVO servicesHGT01DeliveryTimeVO;

    /**
     * Prints the nested object through its own multi-line toString.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServicesVOHGT() {
    }

    public ServicesHGT01DeliveryTimeVO getServicesHGT01DeliveryTimeVO() {
        return servicesHGT01DeliveryTimeVO;
    }

    public void setServicesHGT01DeliveryTimeVO(ServicesHGT01DeliveryTimeVO servicesHGT01DeliveryTimeVO) {
        this.servicesHGT01DeliveryTimeVO = servicesHGT01DeliveryTimeVO;
    }
}
