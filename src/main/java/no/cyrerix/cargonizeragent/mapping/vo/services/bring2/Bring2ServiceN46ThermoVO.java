/*
 * Carries one service entry's settings, Pos and Rule as Strings and DefValue as an
 * OnOffServicesEnum. Its getters and setters store and return the values unchanged. It is one of
 * the entries collected in ServicesVOBring2.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN46ThermoVO {

    private String Bring2ServiceN46Pos;
    private String Bring2ServiceN46Rule;
    private OnOffServicesEnum Bring2ServiceN46DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN46Pos() {
        return Bring2ServiceN46Pos;
    }

    public void setBring2ServiceN46Pos(String bring2ServiceN46Pos) {
        Bring2ServiceN46Pos = bring2ServiceN46Pos;
    }

    public String getBring2ServiceN46Rule() {
        return Bring2ServiceN46Rule;
    }

    public void setBring2ServiceN46Rule(String bring2ServiceN46Rule) {
        Bring2ServiceN46Rule = bring2ServiceN46Rule;
    }

    /**
     * Returns null until the setter is called, since no constructor or initializer gives this
     * field a value.
     */
    public OnOffServicesEnum getBring2ServiceN46DefValue() {
        return Bring2ServiceN46DefValue;
    }

    public void setBring2ServiceN46DefValue(OnOffServicesEnum bring2ServiceN46DefValue) {
        Bring2ServiceN46DefValue = bring2ServiceN46DefValue;
    }
}
