/*
 * Wraps a single ServicePostNord01DeliveryGuideVO in a serializable bean. The reference is stored
 * as given, so both holders of the inner object see changes made through either, and an unset
 * field is null.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnord;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOPostNord implements Serializable {
    private ServicePostNord01DeliveryGuideVO servicePostNord01DeliveryGuideVO;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public ServicePostNord01DeliveryGuideVO getServicePostNord01DeliveryGuideVO() {
        return servicePostNord01DeliveryGuideVO;
    }

    public void setServicePostNord01DeliveryGuideVO(ServicePostNord01DeliveryGuideVO servicePostNord01DeliveryGuideVO) {
        this.servicePostNord01DeliveryGuideVO = servicePostNord01DeliveryGuideVO;
    }
}
