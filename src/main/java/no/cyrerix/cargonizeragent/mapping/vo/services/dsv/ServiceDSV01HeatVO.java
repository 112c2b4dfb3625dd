package no.cyrerix.cargonizeragent.mapping.vo.services.dsv;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 
 * Service DSV - Heat
 * 
 */

public class ServiceDSV01HeatVO implements Serializable {
		
	// Heat Min
	private String serviceDSV01HeatMinPos;
	/**
	 * Min and max are stored as strings and never parsed. Nothing here checks that min is not
	 * above max, so a min of "8" with a max of "2" is kept as given.
	 */
	private String serviceDSV01HeatMinRule;
	/**
	 * The default is also text. If the defaults are compared as strings, "10" sorts before "9", so
	 * any numeric comparison has to parse them first.
	 */
	private String serviceDSV01HeatMinDefValue;
	
	// Heat Max
	private String serviceDSV01HeatMaxPos;
	/**
	 * The max triple follows the same Pos, Rule and DefValue pattern as min. The two triples are
	 * independent, and setting one never touches the other.
	 */
	private String serviceDSV01HeatMaxRule;
	private String serviceDSV01HeatMaxDefValue;

	/**
	 * Reflection lists all six fields, and unset ones show as <null>.
	 */
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	/**
	 * @return the serviceDSV01HeatMinPos
	 */
	public String getServiceDSV01HeatMinPos() {
		return this.serviceDSV01HeatMinPos;
	}

	/**
	 * @param serviceDSV01HeatMinPos the serviceDSV01HeatMinPos to set
	 */
	public void setServiceDSV01HeatMinPos(String serviceDSV01HeatMinPos) {
		// Setters store the value with no trimming or validation. Null replaces any earlier value.
		this.serviceDSV01HeatMinPos = serviceDSV01HeatMinPos;
	}

	/**
	 * @return the serviceDSV01HeatMinRule
	 */
	public String getServiceDSV01HeatMinRule() {
		return this.serviceDSV01HeatMinRule;
	}

	/**
	 * @param serviceDSV01HeatMinRule the serviceDSV01HeatMinRule to set
	 */
	public void setServiceDSV01HeatMinRule(String serviceDSV01HeatMinRule) {
		this.serviceDSV01HeatMinRule = serviceDSV01HeatMinRule;
	}

	/**
	 * @return the serviceDSV01HeatMinDefValue
	 */
	public String getServiceDSV01HeatMinDefValue() {
		return this.serviceDSV01HeatMinDefValue;
	}

	/**
	 * @param serviceDSV01HeatMinDefValue the serviceDSV01HeatMinDefValue to set
	 */
	public void setServiceDSV01HeatMinDefValue(String serviceDSV01HeatMinDefValue) {
		this.serviceDSV01HeatMinDefValue = serviceDSV01HeatMinDefValue;
	}

	/**
	 * @return the serviceDSV01HeatMaxPos
	 */
	public String getServiceDSV01HeatMaxPos() {
		return this.serviceDSV01HeatMaxPos;
	}

	/**
	 * @param serviceDSV01HeatMaxPos the serviceDSV01HeatMaxPos to set
	 */
	public void setServiceDSV01HeatMaxPos(String serviceDSV01HeatMaxPos) {
		this.serviceDSV01HeatMaxPos = serviceDSV01HeatMaxPos;
	}

	/**
	 * @return the serviceDSV01HeatMaxRule
	 */
	public String getServiceDSV01HeatMaxRule() {
		return this.serviceDSV01HeatMaxRule;
	}

	/**
	 * @param serviceDSV01HeatMaxRule the serviceDSV01HeatMaxRule to set
	 */
	public void setServiceDSV01HeatMaxRule(String serviceDSV01HeatMaxRule) {
		this.serviceDSV01HeatMaxRule = serviceDSV01HeatMaxRule;
	}

	/**
	 * @return the serviceDSV01HeatMaxDefValue
	 */
	public String getServiceDSV01HeatMaxDefValue() {
		return this.serviceDSV01HeatMaxDefValue;
	}

	/**
	 * @param serviceDSV01HeatMaxDefValue the serviceDSV01HeatMaxDefValue to set
	 */
	public void setServiceDSV01HeatMaxDefValue(String serviceDSV01HeatMaxDefValue) {
		this.serviceDSV01HeatMaxDefValue = serviceDSV01HeatMaxDefValue;
	}
	
}
