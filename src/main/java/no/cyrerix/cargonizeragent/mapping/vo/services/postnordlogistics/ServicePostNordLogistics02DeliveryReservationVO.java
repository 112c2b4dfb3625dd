/*
 * Holds the mapping settings for one service as four groups, amount, currency, kid and account
 * number, each made of a Pos string, a Rule string and a default string. Unlike the COD class in
 * this package, it has no payment group and no OnOffServicesEnum field, so all twelve values are
 * free text. The implicit constructor leaves every field null. Each setter stores its argument
 * unchanged and each getter returns it, with no check that a group is complete or consistent.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.postnordlogistics;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Every field is a String, so Java serialization can write any instance. Adding a field of a
 * non-serializable type would make that fail with NotSerializableException.
 */
public class ServicePostNordLogistics02DeliveryReservationVO implements Serializable {
    /**
     * The amount default is a String, so a value such as "99.90" is kept exactly as written. Any
     * parsing, range or sign check is left to whoever reads it, and an empty string stays empty
     * rather than becoming null.
     */
    private String servicePostNordLogistics02DeliveryReservationAmountPos;
    private String servicePostNordLogistics02DeliveryReservationAmountRule;
    private String servicePostNordLogistics02DeliveryReservationAmountDefValue;
    /**
     * The currency Pos, Rule and default follow the same three-string pattern. The default is not
     * checked against any currency list, so "nok" and "NOK" are both accepted as distinct values.
     */
    private String servicePostNordLogistics02DeliveryReservationCurrencyPos;
    private String servicePostNordLogistics02DeliveryReservationCurrencyRule;
    private String servicePostNordLogistics02DeliveryReservationCurrencyDefValue;
    /**
     * The kid strings keep leading zeros and spaces because nothing trims or converts them; a
     * default of "0012" is returned as "0012".
     */
    private String servicePostNordLogistics02DeliveryReservationKidPos;
    private String servicePostNordLogistics02DeliveryReservationKidRule;
    private String servicePostNordLogistics02DeliveryReservationKidDefValue;
    /**
     * The account number group sits where ServicePostNordLogistics01CODVO has its payment group.
     * Code copying between the two classes cannot map one onto the other group by group.
     */
    private String servicePostNordLogistics02DeliveryReservationAccountNrPos;
    private String servicePostNordLogistics02DeliveryReservationAccountNrRule;
    /**
     * Like the other defaults here, this is a String rather than an enum, so a caller may store
     * any text, including null, which is also its starting value.
     */
    private String servicePostNordLogistics02DeliveryReservationAccountNrDefValue;

    @Override
    public String toString() {
        // Reflects over the twelve declared fields on each call and prints them as name=value
        // lines, with <null> for unset ones. An instance with only the amount Pos set to "4" shows
        // that one value and eleven <null> entries.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServicePostNordLogistics02DeliveryReservationAmountPos() {
        return servicePostNordLogistics02DeliveryReservationAmountPos;
    }

    public void setServicePostNordLogistics02DeliveryReservationAmountPos(String servicePostNordLogistics02DeliveryReservationAmountPos) {
        this.servicePostNordLogistics02DeliveryReservationAmountPos = servicePostNordLogistics02DeliveryReservationAmountPos;
    }

    public String getServicePostNordLogistics02DeliveryReservationAmountRule() {
        return servicePostNordLogistics02DeliveryReservationAmountRule;
    }

    public void setServicePostNordLogistics02DeliveryReservationAmountRule(String servicePostNordLogistics02DeliveryReservationAmountRule) {
        this.servicePostNordLogistics02DeliveryReservationAmountRule = servicePostNordLogistics02DeliveryReservationAmountRule;
    }

    public String getServicePostNordLogistics02DeliveryReservationAmountDefValue() {
        return servicePostNordLogistics02DeliveryReservationAmountDefValue;
    }

    public void setServicePostNordLogistics02DeliveryReservationAmountDefValue(String servicePostNordLogistics02DeliveryReservationAmountDefValue) {
        this.servicePostNordLogistics02DeliveryReservationAmountDefValue = servicePostNordLogistics02DeliveryReservationAmountDefValue;
    }

    public String getServicePostNordLogistics02DeliveryReservationCurrencyPos() {
        return servicePostNordLogistics02DeliveryReservationCurrencyPos;
    }

    public void setServicePostNordLogistics02DeliveryReservationCurrencyPos(String servicePostNordLogistics02DeliveryReservationCurrencyPos) {
        this.servicePostNordLogistics02DeliveryReservationCurrencyPos = servicePostNordLogistics02DeliveryReservationCurrencyPos;
    }

    public String getServicePostNordLogistics02DeliveryReservationCurrencyRule() {
        return servicePostNordLogistics02DeliveryReservationCurrencyRule;
    }

    public void setServicePostNordLogistics02DeliveryReservationCurrencyRule(String servicePostNordLogistics02DeliveryReservationCurrencyRule) {
        this.servicePostNordLogistics02DeliveryReservationCurrencyRule = servicePostNordLogistics02DeliveryReservationCurrencyRule;
    }

    public String getServicePostNordLogistics02DeliveryReservationCurrencyDefValue() {
        return servicePostNordLogistics02DeliveryReservationCurrencyDefValue;
    }

    public void setServicePostNordLogistics02DeliveryReservationCurrencyDefValue(String servicePostNordLogistics02DeliveryReservationCurrencyDefValue) {
        this.servicePostNordLogistics02DeliveryReservationCurrencyDefValue = servicePostNordLogistics02DeliveryReservationCurrencyDefValue;
    }

    public String getServicePostNordLogistics02DeliveryReservationKidPos() {
        return servicePostNordLogistics02DeliveryReservationKidPos;
    }

    public void setServicePostNordLogistics02DeliveryReservationKidPos(String servicePostNordLogistics02DeliveryReservationKidPos) {
        this.servicePostNordLogistics02DeliveryReservationKidPos = servicePostNordLogistics02DeliveryReservationKidPos;
    }

    public String getServicePostNordLogistics02DeliveryReservationKidRule() {
        return servicePostNordLogistics02DeliveryReservationKidRule;
    }

    public void setServicePostNordLogistics02DeliveryReservationKidRule(String servicePostNordLogistics02DeliveryReservationKidRule) {
        this.servicePostNordLogistics02DeliveryReservationKidRule = servicePostNordLogistics02DeliveryReservationKidRule;
    }

    public String getServicePostNordLogistics02DeliveryReservationKidDefValue() {
        return servicePostNordLogistics02DeliveryReservationKidDefValue;
    }

    public void setServicePostNordLogistics02DeliveryReservationKidDefValue(String servicePostNordLogistics02DeliveryReservationKidDefValue) {
        this.servicePostNordLogistics02DeliveryReservationKidDefValue = servicePostNordLogistics02DeliveryReservationKidDefValue;
    }

    public String getServicePostNordLogistics02DeliveryReservationAccountNrPos() {
        return servicePostNordLogistics02DeliveryReservationAccountNrPos;
    }

    public void setServicePostNordLogistics02DeliveryReservationAccountNrPos(String servicePostNordLogistics02DeliveryReservationAccountNrPos) {
        this.servicePostNordLogistics02DeliveryReservationAccountNrPos = servicePostNordLogistics02DeliveryReservationAccountNrPos;
    }

    public String getServicePostNordLogistics02DeliveryReservationAccountNrRule() {
        return servicePostNordLogistics02DeliveryReservationAccountNrRule;
    }

    public void setServicePostNordLogistics02DeliveryReservationAccountNrRule(String servicePostNordLogistics02DeliveryReservationAccountNrRule) {
        this.servicePostNordLogistics02DeliveryReservationAccountNrRule = servicePostNordLogistics02DeliveryReservationAccountNrRule;
    }

    public String getServicePostNordLogistics02DeliveryReservationAccountNrDefValue() {
        return servicePostNordLogistics02DeliveryReservationAccountNrDefValue;
    }

    public void setServicePostNordLogistics02DeliveryReservationAccountNrDefValue(String servicePostNordLogistics02DeliveryReservationAccountNrDefValue) {
        this.servicePostNordLogistics02DeliveryReservationAccountNrDefValue = servicePostNordLogistics02DeliveryReservationAccountNrDefValue;
    }
}
