/*
 * Temperature-goods service that carries a minimum and a maximum temperature as plain strings and
 * adds them as XML children under the element built by Service.
 */
package no.cyrerix.cargonizeragent.client.services.dsv;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDSV01Heat extends Service {

	/**
	 * Kept as strings and never parsed, so units and format are whatever the caller sets.
	 */
	private String maxTemp;
	private String minTemp;


	public ServiceDSV01Heat() {
		super("dsv_temp_goods","Temperaturgods");
	}


	/**
	 *
	 * @return
	 *     The maxTemp
	 */
	public String getMaxTemp() {
		return maxTemp;
	}

	/**
	 *
	 * @param maxTemp
	 *     The max_temp
	 */
	public void setMaxTemp(String maxTemp) {
		this.maxTemp = maxTemp;
	}

	/**
	 *
	 * @return
	 *     The minTemp
	 */
	public String getMinTemp() {
		return minTemp;
	}

	/**
	 *
	 * @param minTemp
	 *     The min_temp
	 */
	public void setMinTemp(String minTemp) {
		this.minTemp = minTemp;
	}

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);
		Element serviceElement;

		// Minimum is written before maximum, the reverse of the field order; neither value is
		// checked against the other.
		serviceElement = doc.createElement("temp_min");
		serviceElement.appendChild(doc.createTextNode(this.getMinTemp()));
		element.appendChild(serviceElement);

		serviceElement = doc.createElement("temp_max");
		serviceElement.appendChild(doc.createTextNode(this.getMaxTemp()));
		element.appendChild(serviceElement);


		return element;
	}

	/**
	 * Dumps each field, found by reflection, one per line.
	 */
	public String multiLineToString() {
		return ReflectionToStringBuilder.toString(this, ToStringStyle.MULTI_LINE_STYLE);
	}
}
