/*
 * Serializable container for the TNR service group, holding one heat setting object by reference;
 * it stores and returns that object unchanged, and toString lists it through reflection in
 * multi-line style.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.tnr;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOTNR implements Serializable {
	
	private ServiceTNR01HeatVO serviceTNR01HeatVO;

	@Override
	public String toString() {

		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}
	
	
	public ServiceTNR01HeatVO getServiceTNR01HeatVO() {
		return serviceTNR01HeatVO;
	}


	public void setServiceTNR01HeatVO(ServiceTNR01HeatVO serviceTNR01HeatVO) {
		this.serviceTNR01HeatVO = serviceTNR01HeatVO;
	}

}
