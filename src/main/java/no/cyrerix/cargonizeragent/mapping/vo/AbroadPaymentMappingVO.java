/*
 * Holds the mapping settings for one value: a position string, a rule string and a
 * DeliveryTermsEnum default. Each is read and written through plain accessors with no checks, so
 * any of them may be null.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.DeliveryTermsEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AbroadPaymentMappingVO implements Serializable {

    private String abroadPrePayCodePos;
    private String abroadPrePayCodeRule;
    /**
     * Typed as the enum rather than a String, unlike the position and rule fields, so a default
     * can only be one of its constants or null.
     */
    private DeliveryTermsEnum abroadPrePayCodeDefValue;

    @Override
    public String toString() {
        // Prints each of the three fields on its own line, with unset ones shown by a null marker.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the abroadPrePayCodePos
     */
    public String getAbroadPrePayCodePos() {
        return abroadPrePayCodePos;
    }

    /**
     * @param abroadPrePayCodePos the abroadPrePayCodePos to set
     */
    public void setAbroadPrePayCodePos(String abroadPrePayCodePos) {
        this.abroadPrePayCodePos = abroadPrePayCodePos;
    }

    /**
     * @return the abroadPrePayCodeRule
     */
    public String getAbroadPrePayCodeRule() {
        return abroadPrePayCodeRule;
    }

    /**
     * @param abroadPrePayCodeRule the abroadPrePayCodeRule to set
     */
    public void setAbroadPrePayCodeRule(String abroadPrePayCodeRule) {
        this.abroadPrePayCodeRule = abroadPrePayCodeRule;
    }

    /**
     * @return the abroadPrePayCodeDefValue
     */
    public DeliveryTermsEnum getAbroadPrePayCodeDefValue() {
        return abroadPrePayCodeDefValue;
    }

    /**
     * @param abroadPrePayCodeDefValue the abroadPrePayCodeDefValue to set
     */
    public void setAbroadPrePayCodeDefValue(DeliveryTermsEnum abroadPrePayCodeDefValue) {
        this.abroadPrePayCodeDefValue = abroadPrePayCodeDefValue;
    }
}
