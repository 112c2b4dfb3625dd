/*
 * Keeps two String settings and an OnOffServicesEnum default for one service behind getter and
 * setter pairs, with no validation, so an empty or malformed string is stored as given. It carries
 * no behaviour beyond accessors and a reflective toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.best;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBest03BulkDeliveryVO implements Serializable {
    //SERVICE_BEST_Best03BulkDelivery
    private String serviceBest03BulkDeliveryPos;
    private String serviceBest03BulkDeliveryRule;
    /**
     * A null here cannot be told apart from an unset value, since the field has no initializer and
     * the setter accepts null.
     */
    private OnOffServicesEnum serviceBest03BulkDeliveryDefValue;

    @Override
    public String toString() {
        // The output names the fields as declared, so renaming a field changes the text this
        // produces.
        return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public String getServiceBest03BulkDeliveryPos() {
        return serviceBest03BulkDeliveryPos;
    }

    public void setServiceBest03BulkDeliveryPos(String serviceBest03BulkDeliveryPos) {
        this.serviceBest03BulkDeliveryPos = serviceBest03BulkDeliveryPos;
    }

    public String getServiceBest03BulkDeliveryRule() {
        return serviceBest03BulkDeliveryRule;
    }

    public void setServiceBest03BulkDeliveryRule(String serviceBest03BulkDeliveryRule) {
        this.serviceBest03BulkDeliveryRule = serviceBest03BulkDeliveryRule;
    }

    public OnOffServicesEnum getServiceBest03BulkDeliveryDefValue() {
        return serviceBest03BulkDeliveryDefValue;
    }

    public void setServiceBest03BulkDeliveryDefValue(OnOffServicesEnum serviceBest03BulkDeliveryDefValue) {
        this.serviceBest03BulkDeliveryDefValue = serviceBest03BulkDeliveryDefValue;
    }
}
