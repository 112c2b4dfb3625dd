/*
 * Holds the FrozenFish option for NorLines, the last of the five beans in ServicesVONorLines, as a
 * position string, a rule string and an OnOffServicesEnum default. Like its siblings it is
 * Serializable, starts empty and is filled through setters.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceNorLines05FrozenFishVO implements Serializable{
    private String serviceNorLines05FrozenFishPos;
    private String serviceNorLines05FrozenFishRule;
    /**
     * Limited to OnOffServicesEnum constants or null.
     */
    private OnOffServicesEnum serviceNorLines05FrozenFishDefValue;

    /**
     * Gives multi-line reflection output: the class name and identity hash, then each field, with
     * null shown as <null>.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * Nothing is initialised, so each getter returns null until its matching setter runs.
     */
    public ServiceNorLines05FrozenFishVO() {
    }

    public String getServiceNorLines05FrozenFishPos() {
        return serviceNorLines05FrozenFishPos;
    }

    public void setServiceNorLines05FrozenFishPos(String serviceNorLines05FrozenFishPos) {
        this.serviceNorLines05FrozenFishPos = serviceNorLines05FrozenFishPos;
    }

    public String getServiceNorLines05FrozenFishRule() {
        return serviceNorLines05FrozenFishRule;
    }

    public void setServiceNorLines05FrozenFishRule(String serviceNorLines05FrozenFishRule) {
        this.serviceNorLines05FrozenFishRule = serviceNorLines05FrozenFishRule;
    }

    public OnOffServicesEnum getServiceNorLines05FrozenFishDefValue() {
        return serviceNorLines05FrozenFishDefValue;
    }

    public void setServiceNorLines05FrozenFishDefValue(OnOffServicesEnum serviceNorLines05FrozenFishDefValue) {
        this.serviceNorLines05FrozenFishDefValue = serviceNorLines05FrozenFishDefValue;
    }    
}
