/*
 * Extends the base service XML with hour and minute children for delivery after a set time. Both
 * setTime and setMinute must be called before toXML, because a null Integer is unboxed by
 * Integer.toString and throws NullPointerException.
 */
package no.cyrerix.cargonizeragent.client.services.best;

import no.cyrerix.cargonizeragent.client.Service;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBest04DeliveryAfterTime extends Service {
	
	private Integer time;
	private Integer minute;
	
	public ServiceBest04DeliveryAfterTime() {
		super("best_etter_kl", "IP leveres etter kl");
	}
	
	public Integer getTime() {
		return time;
	}

	public void setTime(Integer time) {
		this.time = time;
	}

	public Integer getMinute() {
		return minute;
	}

	public void setMinute(Integer minute) {
		this.minute = minute;
	}

	@Override
	protected Element toXML(Document doc) {
		
		// The base element comes first, and hour then minute are appended after whatever it
		// already holds.
		Element element = super.toXML(doc);
		
		// The time field is written under the tag hour, without zero padding: time 9 and minute 5
		// give <hour>9</hour><minute>5</minute>.
		Element serviceElement = doc.createElement("hour");
		serviceElement.appendChild(doc.createTextNode(Integer.toString(time)));
		element.appendChild(serviceElement);
		
		serviceElement = doc.createElement("minute");
		serviceElement.appendChild(doc.createTextNode(Integer.toString(minute)));
		element.appendChild(serviceElement);

		return element;
	}
}
