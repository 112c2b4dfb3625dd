/*
 * Holds two groups of three text settings: one for the insurance amount and one for its currency,
 * each made of a position, a rule and a default value. Every field is a String that starts null
 * and is stored and returned exactly as given, with no parsing, trimming or validation. Any check
 * on the amount or currency text is left to whatever reads these values. Beyond the accessors, the
 * only behaviour is a reflective toString for diagnostics.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serialization works because every field is a String. No serialVersionUID is declared, so the
 * stream id is computed from the class shape, and adding, removing or renaming a field changes it.
 * Equality is identity, because equals and hashCode come from Object.
 */
public class ServicePostNordLogistics03InsuranceVO implements Serializable {
    private String servicePostNordLogistics03IncuranceAmountPos;
    private String servicePostNordLogistics03IncuranceAmountRule;
    /**
     * The default amount is kept as text, so a value such as "1500.50" or "1500,50" is held
     * verbatim and the number format is the reader's concern.
     */
    private String servicePostNordLogistics03IncuranceAmountDefValue;
    private String servicePostNordLogistics03IncuranceCurrencyPos;
    private String servicePostNordLogistics03IncuranceCurrencyRule;
    private String servicePostNordLogistics03IncuranceCurrencyDefValue;

    @Override
    public String toString() {
        // ReflectionToStringBuilder reads the declared non-static, non-transient fields when
        // called, so new fields appear here without editing this method. Multi-line style prints
        // the class name and identity hash, then one field=value per line, with <null> for unset
        // fields.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics03IncuranceAmountPos() {
        return servicePostNordLogistics03IncuranceAmountPos;
    }

    public void setServicePostNordLogistics03IncuranceAmountPos(String servicePostNordLogistics03IncuranceAmountPos) {
        this.servicePostNordLogistics03IncuranceAmountPos = servicePostNordLogistics03IncuranceAmountPos;
    }

    public String getServicePostNordLogistics03IncuranceAmountRule() {
        return servicePostNordLogistics03IncuranceAmountRule;
    }

    public void setServicePostNordLogistics03IncuranceAmountRule(String servicePostNordLogistics03IncuranceAmountRule) {
        this.servicePostNordLogistics03IncuranceAmountRule = servicePostNordLogistics03IncuranceAmountRule;
    }

    public String getServicePostNordLogistics03IncuranceAmountDefValue() {
        return servicePostNordLogistics03IncuranceAmountDefValue;
    }

    public void setServicePostNordLogistics03IncuranceAmountDefValue(String servicePostNordLogistics03IncuranceAmountDefValue) {
        this.servicePostNordLogistics03IncuranceAmountDefValue = servicePostNordLogistics03IncuranceAmountDefValue;
    }

    public String getServicePostNordLogistics03IncuranceCurrencyPos() {
        return servicePostNordLogistics03IncuranceCurrencyPos;
    }

    public void setServicePostNordLogistics03IncuranceCurrencyPos(String servicePostNordLogistics03IncuranceCurrencyPos) {
        this.servicePostNordLogistics03IncuranceCurrencyPos = servicePostNordLogistics03IncuranceCurrencyPos;
    }

    public String getServicePostNordLogistics03IncuranceCurrencyRule() {
        return servicePostNordLogistics03IncuranceCurrencyRule;
    }

    public void setServicePostNordLogistics03IncuranceCurrencyRule(String servicePostNordLogistics03IncuranceCurrencyRule) {
        this.servicePostNordLogistics03IncuranceCurrencyRule = servicePostNordLogistics03IncuranceCurrencyRule;
    }

    public String getServicePostNordLogistics03IncuranceCurrencyDefValue() {
        return servicePostNordLogistics03IncuranceCurrencyDefValue;
    }

    public void setServicePostNordLogistics03IncuranceCurrencyDefValue(String servicePostNordLogistics03IncuranceCurrencyDefValue) {
        this.servicePostNordLogistics03IncuranceCurrencyDefValue = servicePostNordLogistics03IncuranceCurrencyDefValue;
    }
}
