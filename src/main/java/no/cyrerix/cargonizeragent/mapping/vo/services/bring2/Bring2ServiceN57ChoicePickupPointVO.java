/*
 * Carries one service entry's settings: Pos and Rule as Strings and DefValue as an
 * OnOffServicesEnum. The values can be read and written through the accessors below and also
 * directly, because the fields are public. The class is Serializable, and ServicesVOBring2 keeps
 * one in bring2ServiceN57ChoicePickupPointVO.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN57ChoicePickupPointVO implements Serializable {

    public String Bring2ServiceN57Pos;
    public String Bring2ServiceN57Rule;
    public OnOffServicesEnum Bring2ServiceN57DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN57Pos() {
        return Bring2ServiceN57Pos;
    }

    public void setBring2ServiceN57Pos(String bring2ServiceN57Pos) {
        Bring2ServiceN57Pos = bring2ServiceN57Pos;
    }

    public String getBring2ServiceN57Rule() {
        return Bring2ServiceN57Rule;
    }

    public void setBring2ServiceN57Rule(String bring2ServiceN57Rule) {
        Bring2ServiceN57Rule = bring2ServiceN57Rule;
    }

    /**
     * Returns whatever was last assigned, whether through the setter or directly to the public
     * field, or null if neither happened.
     */
    public OnOffServicesEnum getBring2ServiceN57DefValue() {
        return Bring2ServiceN57DefValue;
    }

    public void setBring2ServiceN57DefValue(OnOffServicesEnum bring2ServiceN57DefValue) {
        Bring2ServiceN57DefValue = bring2ServiceN57DefValue;
    }
}
