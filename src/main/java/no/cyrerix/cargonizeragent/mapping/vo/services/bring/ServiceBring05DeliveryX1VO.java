/*
 * Keeps the three mapping values for one service, a Pos string, a Rule string and an
 * OnOffServicesEnum default. The bean has public getters and setters and no constructor logic, so
 * each value is null until set.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceBring05DeliveryX1VO implements Serializable {
    private String bring05DeliveryX1Pos;
    private String bring05DeliveryX1Rule;
    /**
     * Serialization works because both String and enum types are serializable. A new field of a
     * non-serializable type would make writing this object fail.
     */
    private OnOffServicesEnum bring05DeliveryX1DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring05DeliveryX1Pos() {
        return bring05DeliveryX1Pos;
    }

    public void setBring05DeliveryX1Pos(String bring05DeliveryX1Pos) {
        this.bring05DeliveryX1Pos = bring05DeliveryX1Pos;
    }

    public String getBring05DeliveryX1Rule() {
        return bring05DeliveryX1Rule;
    }

    public void setBring05DeliveryX1Rule(String bring05DeliveryX1Rule) {
        this.bring05DeliveryX1Rule = bring05DeliveryX1Rule;
    }

    public OnOffServicesEnum getBring05DeliveryX1DefValue() {
        return bring05DeliveryX1DefValue;
    }

    public void setBring05DeliveryX1DefValue(OnOffServicesEnum bring05DeliveryX1DefValue) {
        this.bring05DeliveryX1DefValue = bring05DeliveryX1DefValue;
    }
}
