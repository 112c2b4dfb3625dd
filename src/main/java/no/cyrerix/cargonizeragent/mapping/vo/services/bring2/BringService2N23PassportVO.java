/*
 * Carries one service entry's settings, Pos and Rule as Strings and DefValue as an
 * OnOffServicesEnum, through accessors and also through its public fields. The class name begins
 * BringService2 while its fields begin Bring2Service, and ServicesVOBring2 holds it as
 * bringService2N23PassportVO. Any lookup by name must use the spelling found in each place.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BringService2N23PassportVO implements Serializable {

    public String Bring2ServiceN23Pos;
    public String Bring2ServiceN23Rule;
    public OnOffServicesEnum Bring2ServiceN23DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN23Pos() {
        return Bring2ServiceN23Pos;
    }

    /**
     * The field name starts uppercase and the parameter lowercase, so this assigns the field
     * without needing this.
     */
    public void setBring2ServiceN23Pos(String bring2ServiceN23Pos) {
        Bring2ServiceN23Pos = bring2ServiceN23Pos;
    }

    public String getBring2ServiceN23Rule() {
        return Bring2ServiceN23Rule;
    }

    public void setBring2ServiceN23Rule(String bring2ServiceN23Rule) {
        Bring2ServiceN23Rule = bring2ServiceN23Rule;
    }

    public OnOffServicesEnum getBring2ServiceN23DefValue() {
        return Bring2ServiceN23DefValue;
    }

    public void setBring2ServiceN23DefValue(OnOffServicesEnum bring2ServiceN23DefValue) {
        Bring2ServiceN23DefValue = bring2ServiceN23DefValue;
    }
}
