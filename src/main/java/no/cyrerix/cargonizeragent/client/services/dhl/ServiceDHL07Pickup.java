/*
 * Carries the pickup time, location, location close time and instructions for "dhl_express_pickup"
 * and writes them under the XML element that Service.toXML returns. Callers fill the fields
 * through the setters before serialization. toXML then appends pickup_time, pickup_location,
 * pickup_location_close_time and pickup_instruction in that fixed order. multiLineToString dumps
 * the fields, one per line.
 */
package no.cyrerix.cargonizeragent.client.services.dhl;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceDHL07Pickup extends Service {

    /**
     * All four fields are kept as plain strings and copied into the XML as given. No format is
     * checked.
     */
    private String time;
    private String location;
    private String locationCloseTime;
    private String instructions;

    public ServiceDHL07Pickup() {
        super("dhl_express_pickup", "Pickup");
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationCloseTime() {
        return locationCloseTime;
    }

    public void setLocationCloseTime(String locationCloseTime) {
        this.locationCloseTime = locationCloseTime;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);

        // The element names differ from the field names. For example, time becomes pickup_time and
        // instructions becomes pickup_instruction, so renaming a field leaves the XML unchanged.
        Element serviceElement = doc.createElement("pickup_time");
        serviceElement.appendChild(doc.createTextNode(time));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("pickup_location");
        serviceElement.appendChild(doc.createTextNode(location));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("pickup_location_close_time");
        serviceElement.appendChild(doc.createTextNode(locationCloseTime));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("pickup_instruction");
        serviceElement.appendChild(doc.createTextNode(instructions));
        element.appendChild(serviceElement);

        return element;
    }

    /**
     * ReflectionToStringBuilder reads the fields by reflection, so fields added later appear here
     * without changing this method.
     */
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
