/*
 * Serializable bean for the N25 entry, keeping a Pos string, a Rule string and an
 * OnOffServicesEnum DefValue in private fields that are reached only through the plain accessors
 * below.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN25ProofIdentityRequiredVO implements Serializable {

    private String Bring2ServiceN25Pos;
    private String Bring2ServiceN25Rule;
    /**
     * Stays null until its setter runs, since no constructor or initializer gives it a value.
     */
    private OnOffServicesEnum Bring2ServiceN25DefValue;

    /**
     * Builds multi-line text from all three fields by reflection, so it needs no update when a
     * field is added.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN25Pos() {
        return Bring2ServiceN25Pos;
    }

    public void setBring2ServiceN25Pos(String bring2ServiceN25Pos) {
        Bring2ServiceN25Pos = bring2ServiceN25Pos;
    }

    public String getBring2ServiceN25Rule() {
        return Bring2ServiceN25Rule;
    }

    public void setBring2ServiceN25Rule(String bring2ServiceN25Rule) {
        Bring2ServiceN25Rule = bring2ServiceN25Rule;
    }

    public OnOffServicesEnum getBring2ServiceN25DefValue() {
        return Bring2ServiceN25DefValue;
    }

    public void setBring2ServiceN25DefValue(OnOffServicesEnum bring2ServiceN25DefValue) {
        Bring2ServiceN25DefValue = bring2ServiceN25DefValue;
    }
}
