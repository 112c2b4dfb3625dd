/*
 * Groups the two UPS notification settings, 06 and 07, for one mapping. Each slot is an
 * independent reference that stays null until its setter is called, and toString prints both
 * through reflection.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.ups;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ServicesVOUPS {

	private ServiceUPS01Notification06VO serviceUPS01Notification06VO;
	private ServiceUPS02Notification07VO serviceUPS02Notification07VO;
	
	@Override
	public String toString() {

		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	public ServiceUPS01Notification06VO getServiceUPS01Notification06VO() {
		return serviceUPS01Notification06VO;
	}

	public void setServiceUPS01Notification06VO(ServiceUPS01Notification06VO serviceUPS01Notification06vo) {
		// The parameter differs from the field only by the case of its last letters, so this
		// unqualified assignment still writes the field.
		serviceUPS01Notification06VO = serviceUPS01Notification06vo;
	}

	public ServiceUPS02Notification07VO getServiceUPS02Notification07VO() {
		return serviceUPS02Notification07VO;
	}

	public void setServiceUPS02Notification07VO(ServiceUPS02Notification07VO serviceUPS02Notification07VO) {
		this.serviceUPS02Notification07VO = serviceUPS02Notification07VO;
	}

}
