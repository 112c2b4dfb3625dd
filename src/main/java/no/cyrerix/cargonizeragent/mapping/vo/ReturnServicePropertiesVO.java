/*
 * Holds the settings for two return services, label and email, each as a position String, a rule
 * String and a default of type OnOffServicesEnum. Fields are stored and returned as set, and
 * toString prints them by reflection. Unlike the other classes alongside it, this class is not
 * declared Serializable.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ReturnServicePropertiesVO {

    // Label
    private String labelPos;
    private String labelRule;
    /**
     * The default is an OnOffServicesEnum value rather than text, so its setter takes only that
     * type or null; null leaves the label service with no default.
     */
    private OnOffServicesEnum labelDefValue;

    // Email
    private String emailPos;
    private String emailRule;
    /**
     * The email service default works the same way as the label one and is independent of it, so
     * either can be set while the other stays null.
     */
    private OnOffServicesEnum emailDefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this,
                ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getLabelPos() {
        return labelPos;
    }

    public void setLabelPos(String labelPos) {
        this.labelPos = labelPos;
    }

    public String getLabelRule() {
        return labelRule;
    }

    public void setLabelRule(String labelRule) {
        this.labelRule = labelRule;
    }

    public OnOffServicesEnum getLabelDefValue() {
        return labelDefValue;
    }

    public void setLabelDefValue(OnOffServicesEnum labelDefValue) {
        this.labelDefValue = labelDefValue;
    }

    public String getEmailPos() {
        return emailPos;
    }

    public void setEmailPos(String emailPos) {
        this.emailPos = emailPos;
    }

    public String getEmailRule() {
        return emailRule;
    }

    public void setEmailRule(String emailRule) {
        this.emailRule = emailRule;
    }

    public OnOffServicesEnum getEmailDefValue() {
        return emailDefValue;
    }

    public void setEmailDefValue(OnOffServicesEnum emailDefValue) {
        this.emailDefValue = emailDefValue;
    }

}
