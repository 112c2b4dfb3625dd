package no.cyrerix.cargonizeragent.mapping.vo.services.dsv;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 
 * Orientation of services related to carrier DSV
 * 
 */
public class ServicesVODSV implements Serializable {

	/**
	 * This is the only service group held for DSV. It is null until it is set, so readers must
	 * check it before use.
	 */
	private ServiceDSV01HeatVO serviceDSV01HeatVO;

	/**
	 * The nested heat VO is printed through its own multi-line toString.
	 */
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	/**
	 * @return the serviceDSV01HeatVO
	 */
	public ServiceDSV01HeatVO getServiceDSV01HeatVO() {
		return this.serviceDSV01HeatVO;
	}

	/**
	 * @param serviceDSV01HeatVO the serviceDSV01HeatVO to set
	 */
	public void setServiceDSV01HeatVO(ServiceDSV01HeatVO serviceDSV01HeatVO) {
		this.serviceDSV01HeatVO = serviceDSV01HeatVO;
	}
	
}
