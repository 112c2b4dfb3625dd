/*
 * Serializable value holder for one TNR heat service setting: a position string, a rule string and
 * an on/off default from OnOffServicesEnum. The accessors store and return values as given, with
 * no checks or defaults, so each field is null until its setter runs.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.tnr;

import java.io.Serializable;

import no.cyrerix.cargonizeragent.util.OnOffServicesEnum;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServiceTNR01HeatVO implements Serializable {

	private String serviceTNR01HeatPos;
	
	private String serviceTNR01HeatRule;
	
	private OnOffServicesEnum serviceTNR01HeatDefValue;

	@Override
	public String toString() {

		// Reflection picks up every field, so new fields appear in this multi-line output without
		// changes here.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	public String getServiceTNR01HeatPos() {
		return serviceTNR01HeatPos;
	}

	public void setServiceTNR01HeatPos(String serviceTNR01HeatPos) {
		this.serviceTNR01HeatPos = serviceTNR01HeatPos;
	}

	public String getServiceTNR01HeatRule() {
		return serviceTNR01HeatRule;
	}

	public void setServiceTNR01HeatRule(String serviceTNR01HeatRule) {
		this.serviceTNR01HeatRule = serviceTNR01HeatRule;
	}

	public OnOffServicesEnum getServiceTNR01HeatDefValue() {
		return serviceTNR01HeatDefValue;
	}

	public void setServiceTNR01HeatDefValue(OnOffServicesEnum serviceTNR01HeatDefValue) {
		this.serviceTNR01HeatDefValue = serviceTNR01HeatDefValue;
	}

}
