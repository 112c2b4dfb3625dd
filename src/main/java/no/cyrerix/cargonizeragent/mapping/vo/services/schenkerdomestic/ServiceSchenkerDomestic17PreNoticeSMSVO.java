/*
 * Holds the settings of Schenker domestic service 17 (SMS pre-notice): two strings, ending in Pos
 * and PosRule, and an OnOffServicesEnum default value. ServicesVOSchenkerDomestic keeps one
 * instance in serviceSD17VO. Fields start null, and each setter overwrites its field with no
 * checks.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.schenkerdomestic;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Serializable, so it is written out together with ServicesVOSchenkerDomestic when that object is
 * serialized.
 */
public class ServiceSchenkerDomestic17PreNoticeSMSVO implements Serializable {
    private String serviceSchenkerDomsetic17Pos;
    private String serviceSchenkerDomsetic17PosRule;
    private OnOffServicesEnum serviceSchenkerDomsetic17DefValue;

    /**
     * Reflection prints each field by name on its own line; null fields appear as <null>, so an
     * unconfigured entry is visible in logs.
     */
    @Override
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getServiceSchenkerDomsetic17Pos() {
        return serviceSchenkerDomsetic17Pos;
    }

    public void setServiceSchenkerDomsetic17Pos(String serviceSchenkerDomsetic17Pos) {
        this.serviceSchenkerDomsetic17Pos = serviceSchenkerDomsetic17Pos;
    }

    public String getServiceSchenkerDomsetic17PosRule() {
        return serviceSchenkerDomsetic17PosRule;
    }

    public void setServiceSchenkerDomsetic17PosRule(String serviceSchenkerDomsetic17PosRule) {
        this.serviceSchenkerDomsetic17PosRule = serviceSchenkerDomsetic17PosRule;
    }

    public OnOffServicesEnum getServiceSchenkerDomsetic17DefValue() {
        return serviceSchenkerDomsetic17DefValue;
    }

    public void setServiceSchenkerDomsetic17DefValue(OnOffServicesEnum serviceSchenkerDomsetic17DefValue) {
        this.serviceSchenkerDomsetic17DefValue = serviceSchenkerDomsetic17DefValue;
    }
}
