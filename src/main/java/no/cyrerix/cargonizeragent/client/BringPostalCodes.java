/*
 * JAXB-bindable container for an array of postal code entries under a postalCodes root element.
 * Access is by field, so each entry's element is named postalCode after the field.
 */
package no.cyrerix.cargonizeragent.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "postalCodes")
@XmlAccessorType(XmlAccessType.FIELD)
public class BringPostalCodes {

	private BringPostalCode[] postalCode;

	public BringPostalCode[] getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(BringPostalCode[] postalCode) {
		this.postalCode = postalCode;
	}
}
