/*
 * Service option carrying an optional unit code, which is written as an extra unit_code child
 * element when the option is serialized to XML.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerdomestic;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerDomestic04UnitCode extends Service {
	/**
	 * Starts empty, so the unit_code element is left out until a non-blank value is set.
	 */
	private String type = "";

	public ServiceSchenkerDomestic04UnitCode() {
		super("schenker_domestic_unit_code", "Unit code");
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);

		// Null, empty and whitespace-only values all count as blank, so a value of "  " adds no
		// element.
		if (StringUtils.isNotBlank(this.getType())) {
			Element serviceElement = doc.createElement("unit_code");
			serviceElement.appendChild(doc.createTextNode(this.getType()));
			element.appendChild(serviceElement);
		}

		return element;
	}
}
