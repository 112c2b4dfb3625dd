/*
 * Holds the mapping settings for one on/off value: a position string, a rule string and an
 * OnOffServicesEnum default, all set and read through unchecked accessors.
 */
package no.cyrerix.cargonizeragent.mapping.vo;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class AutoEDIVO implements Serializable {

	/**
	 * Fixed stream version, so serialized instances stay readable after fields are added or
	 * removed, with missing fields falling back to null.
	 */
	private static final long serialVersionUID = 1L;
	private String autoEdiPos;
    private String autoEdiRule;
    private OnOffServicesEnum autoEDIDefValue;

    @Override
    public String toString() {
        // Lists all three instance fields, one per line; ReflectionToStringBuilder leaves out the
        // static version field by default.
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    /**
     * @return the autoEdiPos
     */
    public String getAutoEdiPos() {
        return autoEdiPos;
    }

    /**
     * @param autoEdiPos the autoEdiPos to set
     */
    public void setAutoEdiPos(String autoEdiPos) {
        this.autoEdiPos = autoEdiPos;
    }

    /**
     * @return the autoEdiRule
     */
    public String getAutoEdiRule() {
        return autoEdiRule;
    }

    /**
     * @param autoEdiRule the autoEdiRule to set
     */
    public void setAutoEdiRule(String autoEdiRule) {
        this.autoEdiRule = autoEdiRule;
    }

    /**
     * @return the autoEDIDefValue
     */
    public OnOffServicesEnum getAutoEDIDefValue() {
        return autoEDIDefValue;
    }

    /**
     * @param autoEDIDefValue the autoEDIDefValue to set
     */
    public void setAutoEDIDefValue(OnOffServicesEnum autoEDIDefValue) {
        this.autoEDIDefValue = autoEDIDefValue;
    }

   
    
    
  
}
