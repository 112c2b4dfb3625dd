/*
 * Serializable bean with two parallel groups of settings, DTE and DTL, each made of a Pos string
 * and a DefValue string. Unlike the other service holders it has no Rule field, and its DefValue
 * is plain text rather than OnOffServicesEnum. Accessors store and return references without
 * checks.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesBring13DeliveryTimeVO implements Serializable {

    private String bring13DTEPos;
    private String bring13DTEDefValue;

    private String bring13DTLPos;
    private String bring13DTLDefValue;

    /**
     * Reflection-based output lists all four fields and prints any unset one as <null>.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring13DTEPos() {
        return bring13DTEPos;
    }

    public void setBring13DTEPos(String bring13DTEPos) {
        this.bring13DTEPos = bring13DTEPos;
    }

    public String getBring13DTEDefValue() {
        return bring13DTEDefValue;
    }

    public void setBring13DTEDefValue(String bring13DTEDefValue) {
        this.bring13DTEDefValue = bring13DTEDefValue;
    }

    public String getBring13DTLPos() {
        return bring13DTLPos;
    }

    public void setBring13DTLPos(String bring13DTLPos) {
        this.bring13DTLPos = bring13DTLPos;
    }

    public String getBring13DTLDefValue() {
        return bring13DTLDefValue;
    }

    public void setBring13DTLDefValue(String bring13DTLDefValue) {
        this.bring13DTLDefValue = bring13DTLDefValue;
    }
}
