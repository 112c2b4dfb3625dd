/*
 * Bundles the position, rule and default value for one home delivery setting. Position and rule
 * are untyped Strings kept exactly as given, while the default is typed as OnOffServicesEnum. That
 * type limits the default to one of that enum's constants or null, and nothing else is validated.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicePostNordLogistics04HomeDeliveryVO implements Serializable {
    private String servicePostNordLogistics04HomeDeliveryPos;
    private String servicePostNordLogistics04HomeDeliveryRule;
    /**
     * Starts null until its setter is called, so a reader must handle an unset default as well as
     * each enum constant.
     */
    private OnOffServicesEnum servicePostNordLogistics04HomeDeliveryDefValue;

    @Override
    public String toString() {
        // Lists all three fields by reflection, one per line, printing <null> for any field never
        // set, so a renamed or added field shows up without changes here.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics04HomeDeliveryPos() {
        return servicePostNordLogistics04HomeDeliveryPos;
    }

    public void setServicePostNordLogistics04HomeDeliveryPos(String servicePostNordLogistics04HomeDeliveryPos) {
        this.servicePostNordLogistics04HomeDeliveryPos = servicePostNordLogistics04HomeDeliveryPos;
    }

    public String getServicePostNordLogistics04HomeDeliveryRule() {
        return servicePostNordLogistics04HomeDeliveryRule;
    }

    public void setServicePostNordLogistics04HomeDeliveryRule(String servicePostNordLogistics04HomeDeliveryRule) {
        this.servicePostNordLogistics04HomeDeliveryRule = servicePostNordLogistics04HomeDeliveryRule;
    }

    public OnOffServicesEnum getServicePostNordLogistics04HomeDeliveryDefValue() {
        return servicePostNordLogistics04HomeDeliveryDefValue;
    }

    public void setServicePostNordLogistics04HomeDeliveryDefValue(OnOffServicesEnum servicePostNordLogistics04HomeDeliveryDefValue) {
        this.servicePostNordLogistics04HomeDeliveryDefValue = servicePostNordLogistics04HomeDeliveryDefValue;
    }
}
