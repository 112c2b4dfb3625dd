/*
 * Holds the mapping settings for one carrier value: a position string, a rule string and a whole
 * TransportAgreement as the default, each stored by reference through accessors that do no checks.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.client.TransportAgreement;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class CarrierMappingVO implements Serializable {

    private String carrierCustomerNrPos;
    private String carrierCustomerNrRule;
    /**
     * Java serialization of this object writes this agreement too, so a non-null agreement whose
     * class is not Serializable makes writing fail with NotSerializableException.
     */
    private TransportAgreement carrierCustomerNrDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the carrierCustomerNrPos
     */
    public String getCarrierCustomerNrPos() {
        return carrierCustomerNrPos;
    }

    /**
     * @param carrierCustomerNrPos the carrierCustomerNrPos to set
     */
    public void setCarrierCustomerNrPos(String carrierCustomerNrPos) {
        this.carrierCustomerNrPos = carrierCustomerNrPos;
    }

    /**
     * @return the carrierCustomerNrRule
     */
    public String getCarrierCustomerNrRule() {
        return carrierCustomerNrRule;
    }

    /**
     * @param carrierCustomerNrRule the carrierCustomerNrRule to set
     */
    public void setCarrierCustomerNrRule(String carrierCustomerNrRule) {
        this.carrierCustomerNrRule = carrierCustomerNrRule;
    }

    /**
     * @return the carrierCustomerNrDefValue
     */
    public TransportAgreement getCarrierCustomerNrDefValue() {
        return carrierCustomerNrDefValue;
    }

    /**
     * @param carrierCustomerNrDefValue the carrierCustomerNrDefValue to set
     */
    public void setCarrierCustomerNrDefValue(TransportAgreement carrierCustomerNrDefValue) {
        // Keeps the given reference, so later changes to that agreement show through this object.
        // Unlike setTa in the A4 print properties, this setter leaves the agreement's products
        // untouched.
        this.carrierCustomerNrDefValue = carrierCustomerNrDefValue;
    }
}
