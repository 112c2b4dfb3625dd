/*
 * Serializable bean for the N14 entry holding a Pos string, a Rule string and an OnOffServicesEnum
 * DefValue. The fields are declared public, so a direct assignment and a setter call have the same
 * effect, and neither checks its input.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.bring2;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Bring2ServiceN14SimplifiedDeliveryVO implements Serializable {

    /**
     * Field names start uppercase and setter parameters lowercase, so each setter assigns its
     * field by the bare name without this.
     */
    public String Bring2ServiceN14Pos;
    public String Bring2ServiceN14Rule;
    public OnOffServicesEnum Bring2ServiceN14DefValue;

    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getBring2ServiceN14Pos() {
        return Bring2ServiceN14Pos;
    }

    public void setBring2ServiceN14Pos(String bring2ServiceN14Pos) {
        Bring2ServiceN14Pos = bring2ServiceN14Pos;
    }

    public String getBring2ServiceN14Rule() {
        return Bring2ServiceN14Rule;
    }

    public void setBring2ServiceN14Rule(String bring2ServiceN14Rule) {
        Bring2ServiceN14Rule = bring2ServiceN14Rule;
    }

    public OnOffServicesEnum getBring2ServiceN14DefValue() {
        return Bring2ServiceN14DefValue;
    }

    public void setBring2ServiceN14DefValue(OnOffServicesEnum bring2ServiceN14DefValue) {
        Bring2ServiceN14DefValue = bring2ServiceN14DefValue;
    }
}
