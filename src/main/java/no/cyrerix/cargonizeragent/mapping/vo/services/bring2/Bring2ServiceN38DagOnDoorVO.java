/*
 * Carries the settings of one service entry: two Strings, Pos and Rule, and an OnOffServicesEnum,
 * DefValue. They are set and read through plain accessors that check nothing. ServicesVOBring2
 * holds one of these in its bring2ServiceN38DagOnDoorVO field.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN38DagOnDoorVO {

    private String Bring2ServiceN38Pos;
    private String Bring2ServiceN38Rule;
    private OnOffServicesEnum Bring2ServiceN38DefValue;

    /**
     * Reflection prints every instance field on its own line and null ones as <null>, so a newly
     * added field appears here without editing this method.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN38Pos() {
        return Bring2ServiceN38Pos;
    }

    public void setBring2ServiceN38Pos(String bring2ServiceN38Pos) {
        Bring2ServiceN38Pos = bring2ServiceN38Pos;
    }

    public String getBring2ServiceN38Rule() {
        return Bring2ServiceN38Rule;
    }

    public void setBring2ServiceN38Rule(String bring2ServiceN38Rule) {
        Bring2ServiceN38Rule = bring2ServiceN38Rule;
    }

    public OnOffServicesEnum getBring2ServiceN38DefValue() {
        return Bring2ServiceN38DefValue;
    }

    public void setBring2ServiceN38DefValue(OnOffServicesEnum bring2ServiceN38DefValue) {
        Bring2ServiceN38DefValue = bring2ServiceN38DefValue;
    }
}
