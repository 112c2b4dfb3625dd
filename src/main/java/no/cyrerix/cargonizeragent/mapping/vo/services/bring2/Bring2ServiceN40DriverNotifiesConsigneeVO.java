/*
 * Carries one service entry's settings as two Strings, Pos and Rule, plus an OnOffServicesEnum,
 * DefValue, and nothing is checked when they are set. ServicesVOBring2 stores one under the
 * shorter name bring2ServiceN40DriverVO, so its accessors there use that name.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN40DriverNotifiesConsigneeVO {

    private String Bring2ServiceN40Pos;
    private String Bring2ServiceN40Rule;
    private OnOffServicesEnum Bring2ServiceN40DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN40Pos() {
        return Bring2ServiceN40Pos;
    }

    /**
     * No this prefix is needed because the field name begins with an uppercase letter, so the
     * lowercase parameter does not shadow it.
     */
    public void setBring2ServiceN40Pos(String bring2ServiceN40Pos) {
        Bring2ServiceN40Pos = bring2ServiceN40Pos;
    }

    public String getBring2ServiceN40Rule() {
        return Bring2ServiceN40Rule;
    }

    public void setBring2ServiceN40Rule(String bring2ServiceN40Rule) {
        Bring2ServiceN40Rule = bring2ServiceN40Rule;
    }

    public OnOffServicesEnum getBring2ServiceN40DefValue() {
        return Bring2ServiceN40DefValue;
    }

    public void setBring2ServiceN40DefValue(OnOffServicesEnum bring2ServiceN40DefValue) {
        Bring2ServiceN40DefValue = bring2ServiceN40DefValue;
    }
}
