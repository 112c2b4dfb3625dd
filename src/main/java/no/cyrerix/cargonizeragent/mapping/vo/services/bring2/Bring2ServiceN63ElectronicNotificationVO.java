/*
 * Carries one service entry's settings, Pos and Rule as Strings and DefValue as an
 * OnOffServicesEnum, through getters and setters that neither check nor convert values. The class
 * is Serializable, and ServicesVOBring2 keeps one in bring2ServiceN63ElectronicNotificationVO.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN63ElectronicNotificationVO implements Serializable {

    private String Bring2ServiceN63Pos;
    private String Bring2ServiceN63Rule;
    private OnOffServicesEnum Bring2ServiceN63DefValue;

    /**
     * ReflectionToStringBuilder reads the private fields reflectively, so each field's name and
     * value appear one per line without being listed here.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN63Pos() {
        return Bring2ServiceN63Pos;
    }

    public void setBring2ServiceN63Pos(String bring2ServiceN63Pos) {
        Bring2ServiceN63Pos = bring2ServiceN63Pos;
    }

    public String getBring2ServiceN63Rule() {
        return Bring2ServiceN63Rule;
    }

    public void setBring2ServiceN63Rule(String bring2ServiceN63Rule) {
        Bring2ServiceN63Rule = bring2ServiceN63Rule;
    }

    public OnOffServicesEnum getBring2ServiceN63DefValue() {
        return Bring2ServiceN63DefValue;
    }

    /**
     * Null is accepted and stored as is.
     */
    public void setBring2ServiceN63DefValue(OnOffServicesEnum bring2ServiceN63DefValue) {
        Bring2ServiceN63DefValue = bring2ServiceN63DefValue;
    }
}
