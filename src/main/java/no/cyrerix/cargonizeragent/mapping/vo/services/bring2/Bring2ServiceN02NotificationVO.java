/*
 * Serializable bean holding the N02 entry as a Pos string, a Rule string and an OnOffServicesEnum
 * DefValue, each with a plain getter and setter and no validation.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN02NotificationVO implements Serializable {


    /**
     * Fields start with a capital letter while the setter parameters start lowercase, which is
     * what lets each setter assign its field by the bare name.
     */
    private String Bring2ServiceN02Pos;
    private String Bring2ServiceN02Rule;
    private OnOffServicesEnum Bring2ServiceN02DefValue;


    /**
     * Output lists the three fields by reflection, one per line.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN02Pos() {
        return Bring2ServiceN02Pos;
    }

    public void setBring2ServiceN02Pos(String bring2ServiceN02Pos) {
        Bring2ServiceN02Pos = bring2ServiceN02Pos;
    }

    public String getBring2ServiceN02Rule() {
        return Bring2ServiceN02Rule;
    }

    public void setBring2ServiceN02Rule(String bring2ServiceN02Rule) {
        Bring2ServiceN02Rule = bring2ServiceN02Rule;
    }

    public OnOffServicesEnum getBring2ServiceN02DefValue() {
        return Bring2ServiceN02DefValue;
    }

    public void setBring2ServiceN02DefValue(OnOffServicesEnum bring2ServiceN02DefValue) {
        Bring2ServiceN02DefValue = bring2ServiceN02DefValue;
    }
}
