/*
 * Holds the Cool option for NorLines, the second of the five beans gathered in ServicesVONorLines.
 * It has a position string, a rule string and an OnOffServicesEnum default, all set one by one
 * after the empty constructor.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.norlines;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceNorLines02CoolVO implements Serializable{
    private String serviceNorLines02CoolPos;
    /**
     * Stored exactly as given, with no format checked.
     */
    private String serviceNorLines02CoolRule;
    private OnOffServicesEnum serviceNorLines02CoolDefValue;

    /**
     * Output is built by reflection, one field per line with null shown as <null>, so renamed or
     * added fields need no change here.
     */
    public String toString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * All three fields begin null.
     */
    public ServiceNorLines02CoolVO() {
    }

    public String getServiceNorLines02CoolPos() {
        return serviceNorLines02CoolPos;
    }

    public void setServiceNorLines02CoolPos(String serviceNorLines02CoolPos) {
        this.serviceNorLines02CoolPos = serviceNorLines02CoolPos;
    }

    public String getServiceNorLines02CoolRule() {
        return serviceNorLines02CoolRule;
    }

    public void setServiceNorLines02CoolRule(String serviceNorLines02CoolRule) {
        this.serviceNorLines02CoolRule = serviceNorLines02CoolRule;
    }

    public OnOffServicesEnum getServiceNorLines02CoolDefValue() {
        return serviceNorLines02CoolDefValue;
    }

    public void setServiceNorLines02CoolDefValue(OnOffServicesEnum serviceNorLines02CoolDefValue) {
        this.serviceNorLines02CoolDefValue = serviceNorLines02CoolDefValue;
    }
}
