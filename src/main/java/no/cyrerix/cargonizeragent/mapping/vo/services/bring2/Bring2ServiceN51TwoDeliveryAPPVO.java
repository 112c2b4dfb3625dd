/*
 * Carries one service entry's settings, two Strings named Pos and Rule and an OnOffServicesEnum
 * named DefValue, through plain getters and setters. It implements Serializable, and String and
 * enum fields are both serializable, so an instance can be written with Java object streams.
 * ServicesVOBring2 keeps one in the field bring2ServiceN51X2VO.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN51TwoDeliveryAPPVO implements Serializable {

    private String Bring2ServiceN51Pos;
    private String Bring2ServiceN51Rule;
    private OnOffServicesEnum Bring2ServiceN51DefValue;

    /**
     * Multi-line style writes the class name and then each field=value pair on a separate line.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN51Pos() {
        return Bring2ServiceN51Pos;
    }

    public void setBring2ServiceN51Pos(String bring2ServiceN51Pos) {
        Bring2ServiceN51Pos = bring2ServiceN51Pos;
    }

    public String getBring2ServiceN51Rule() {
        return Bring2ServiceN51Rule;
    }

    public void setBring2ServiceN51Rule(String bring2ServiceN51Rule) {
        Bring2ServiceN51Rule = bring2ServiceN51Rule;
    }

    public OnOffServicesEnum getBring2ServiceN51DefValue() {
        return Bring2ServiceN51DefValue;
    }

    public void setBring2ServiceN51DefValue(OnOffServicesEnum bring2ServiceN51DefValue) {
        Bring2ServiceN51DefValue = bring2ServiceN51DefValue;
    }
}
