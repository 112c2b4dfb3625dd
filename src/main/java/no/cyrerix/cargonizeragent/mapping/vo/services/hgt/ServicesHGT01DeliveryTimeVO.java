/*
 * Carries two pairs of string settings, a position and a default value for Ept and for Edt, as a
 * serializable bean that is created empty and then filled one field at a time through the setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.hgt;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesHGT01DeliveryTimeVO implements Serializable{
    private String hgt01EptPos;
    private String hgt01EptDefValue;
    private String hgt01EdtPos;
    private String hgt01EdtDefValue;

    /**
     * Lists each field by reflection on its own line, with null ones shown as <null>, so new
     * fields appear here without edits.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * All fields start null, and the setters accept null.
     */
    public ServicesHGT01DeliveryTimeVO() {
    }

    public String getHgt01EptPos() {
        return hgt01EptPos;
    }

    public void setHgt01EptPos(String hgt01EptPos) {
        this.hgt01EptPos = hgt01EptPos;
    }

    public String getHgt01EptDefValue() {
        return hgt01EptDefValue;
    }

    public void setHgt01EptDefValue(String hgt01EptDefValue) {
        this.hgt01EptDefValue = hgt01EptDefValue;
    }

    public String getHgt01EdtPos() {
        return hgt01EdtPos;
    }

    public void setHgt01EdtPos(String hgt01EdtPos) {
        this.hgt01EdtPos = hgt01EdtPos;
    }

    public String getHgt01EdtDefValue() {
        return hgt01EdtDefValue;
    }

    public void setHgt01EdtDefValue(String hgt01EdtDefValue) {
        this.hgt01EdtDefValue = hgt01EdtDefValue;
    }
}
