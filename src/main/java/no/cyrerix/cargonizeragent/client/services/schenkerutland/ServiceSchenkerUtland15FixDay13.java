/*
 * Carries another fixed-day service variant with its own delivery time. toXML writes it as a
 * delivery_time child of the base element.
 */
package no.cyrerix.cargonizeragent.client.services.schenkerutland;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceSchenkerUtland15FixDay13 extends Service {

	private String deliveryTime;

	public ServiceSchenkerUtland15FixDay13()
    {
        super("schenker_fix_day_13", "Fix Day (13)");
    }

	public String multiLineToString() {
		// Lists the fields by reflection, one per line.
		return (new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString());
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	@Override
	protected Element toXML(Document doc) {
		Element element = super.toXML(doc);

		Element serviceElement = doc.createElement("delivery_time");
		// The delivery time is written verbatim into the text node; no format is checked.
		serviceElement.appendChild(doc.createTextNode(deliveryTime));
		element.appendChild(serviceElement);

		return element;
	}

}
