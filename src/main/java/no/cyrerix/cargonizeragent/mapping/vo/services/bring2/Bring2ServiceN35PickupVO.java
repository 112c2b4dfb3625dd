/*
 * Holds the N35 entry as a Pos string, a Rule string and an OnOffServicesEnum DefValue, with plain
 * getters and setters that store and return values unchanged.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN35PickupVO {

    /**
     * Field names begin with a capital letter, so reflection output and the property names derived
     * from the accessors differ in the case of their first letter.
     */
    private String Bring2ServiceN35Pos;
    private String Bring2ServiceN35Rule;
    private OnOffServicesEnum Bring2ServiceN35DefValue;

    /**
     * Lists the three fields by reflection, one per line.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN35Pos() {
        return Bring2ServiceN35Pos;
    }

    public void setBring2ServiceN35Pos(String bring2ServiceN35Pos) {
        Bring2ServiceN35Pos = bring2ServiceN35Pos;
    }

    public String getBring2ServiceN35Rule() {
        return Bring2ServiceN35Rule;
    }

    public void setBring2ServiceN35Rule(String bring2ServiceN35Rule) {
        Bring2ServiceN35Rule = bring2ServiceN35Rule;
    }

    public OnOffServicesEnum getBring2ServiceN35DefValue() {
        return Bring2ServiceN35DefValue;
    }

    public void setBring2ServiceN35DefValue(OnOffServicesEnum bring2ServiceN35DefValue) {
        Bring2ServiceN35DefValue = bring2ServiceN35DefValue;
    }
}
