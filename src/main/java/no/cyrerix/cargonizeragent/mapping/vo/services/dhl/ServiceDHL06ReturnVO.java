/*
 * Holds the return service settings as a position, a rules string and an OnOffServicesEnum
 * default, each null until set. Setters assign the given value directly with no validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.dhl;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceDHL06ReturnVO implements Serializable {

    /**
     * Field names begin with a capital letter, while the accessors are getServiceReturnPos and so
     * on. The reflection-based toString prints the capitalised field names, which differ from the
     * bean property names taken from the accessors.
     */
    private String ServiceReturnPos;
    private String ServiceReturnRules;
    private OnOffServicesEnum ServiceReturnDefValue;

    /**
     * Output shows ServiceReturnPos, ServiceReturnRules and ServiceReturnDefValue as field labels.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceReturnPos() {
        return ServiceReturnPos;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * reaches the field without needing this.
     */
    public void setServiceReturnPos(String serviceReturnPos) {
        ServiceReturnPos = serviceReturnPos;
    }

    public String getServiceReturnRules() {
        return ServiceReturnRules;
    }

    public void setServiceReturnRules(String serviceReturnRules) {
        ServiceReturnRules = serviceReturnRules;
    }

    public OnOffServicesEnum getServiceReturnDefValue() {
        return ServiceReturnDefValue;
    }

    public void setServiceReturnDefValue(OnOffServicesEnum serviceReturnDefValue) {
        ServiceReturnDefValue = serviceReturnDefValue;
    }
}
