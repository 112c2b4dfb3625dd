/*
 * Serializable bean for the N12 entry with a Pos string, a Rule string and an OnOffServicesEnum
 * DefValue. Its fields are public, so code can read or write them directly as well as through the
 * getters and setters, and both routes reach the same storage.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN12OneDeliveryAPPVO implements Serializable {
    public String Bring2ServiceN12Pos;
    public String Bring2ServiceN12Rule;
    public OnOffServicesEnum Bring2ServiceN12DefValue;

    /**
     * Reflection reads these public fields the same way as private ones and lists all three.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN12Pos() {
        return Bring2ServiceN12Pos;
    }

    public void setBring2ServiceN12Pos(String bring2ServiceN12Pos) {
        Bring2ServiceN12Pos = bring2ServiceN12Pos;
    }

    public String getBring2ServiceN12Rule() {
        return Bring2ServiceN12Rule;
    }

    public void setBring2ServiceN12Rule(String bring2ServiceN12Rule) {
        Bring2ServiceN12Rule = bring2ServiceN12Rule;
    }

    public OnOffServicesEnum getBring2ServiceN12DefValue() {
        return Bring2ServiceN12DefValue;
    }

    public void setBring2ServiceN12DefValue(OnOffServicesEnum bring2ServiceN12DefValue) {
        Bring2ServiceN12DefValue = bring2ServiceN12DefValue;
    }
}
