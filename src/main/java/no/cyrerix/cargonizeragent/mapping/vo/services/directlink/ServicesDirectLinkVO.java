/*
 * Holds the DirectLink customs-declaration settings as one nested object, reached through a plain
 * getter and setter and printed field by field by toString.
 */
package no.cyrerix.cargonizeragent.mapping.vo.services.directlink;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * 
 * Orientation of services related to carrier DirectLink
 * 
 */
public class ServicesDirectLinkVO implements Serializable {

	/**
	 * Stays null until the setter is called, so the getter can return null.
	 */
	private ServiceDirectLink01CustomsDeclarationVO serviceDirectLink01CustomsDeclarationVO;
	
	public String toString() {
		// The nested field is printed through its own multi-line toString.
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
	}

	/**
	 * @return the serviceDirectLink01CustomsDeclarationVO
	 */
	public ServiceDirectLink01CustomsDeclarationVO getServiceDirectLink01CustomsDeclarationVO() {
		return this.serviceDirectLink01CustomsDeclarationVO;
	}

	/**
	 * @param serviceDirectLink01CustomsDeclarationVO the serviceDirectLink01CustomsDeclarationVO to set
	 */
	public void setServiceDirectLink01CustomsDeclarationVO(
			ServiceDirectLink01CustomsDeclarationVO serviceDirectLink01CustomsDeclarationVO) {
		// Stores the caller's reference, so later changes to that object show here too.
		this.serviceDirectLink01CustomsDeclarationVO = serviceDirectLink01CustomsDeclarationVO;
	}

}
