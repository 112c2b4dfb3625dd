/*
 * Holds a Pos string, a Rule string and an OnOffServicesEnum default for one service in a mutable
 * serializable bean. Instances of it are held by ServicesVOPostNord, whose single field has this
 * type.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnord;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNord01DeliveryGuideVO implements Serializable {
    private String servicePostNord01DeliveryGuidePos;
    private String servicePostNord01DeliveryGuideRule;
    /**
     * The enum-typed default can hold only null or an OnOffServicesEnum constant. The two String
     * fields accept any text, including empty or null, without checks.
     */
    private OnOffServicesEnum servicePostNord01DeliveryGuideDefValue;

    @Override
    public String toString() {
        // ServicesVOPostNord prints its field by calling this method, so this multi-line block
        // appears nested inside that object's own output.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNord01DeliveryGuidePos() {
        return servicePostNord01DeliveryGuidePos;
    }

    public void setServicePostNord01DeliveryGuidePos(String servicePostNord01DeliveryGuidePos) {
        this.servicePostNord01DeliveryGuidePos = servicePostNord01DeliveryGuidePos;
    }

    public String getServicePostNord01DeliveryGuideRule() {
        return servicePostNord01DeliveryGuideRule;
    }

    public void setServicePostNord01DeliveryGuideRule(String servicePostNord01DeliveryGuideRule) {
        this.servicePostNord01DeliveryGuideRule = servicePostNord01DeliveryGuideRule;
    }

    public OnOffServicesEnum getServicePostNord01DeliveryGuideDefValue() {
        return servicePostNord01DeliveryGuideDefValue;
    }

    public void setServicePostNord01DeliveryGuideDefValue(OnOffServicesEnum servicePostNord01DeliveryGuideDefValue) {
        this.servicePostNord01DeliveryGuideDefValue = servicePostNord01DeliveryGuideDefValue;
    }
}
