/*
 * Holds a date, time and message for the service built with "bring2_pickup_order" and writes them
 * as child elements of the XML element that Service produces. Callers fill the three fields
 * through the setters before toXML runs. toXML then appends date, time and message in that order.
 * multiLineToString gives a reflection-based dump of the fields, one per line.
 */
package no.cyrerix.cargonizeragent.client.services.bring2;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Bring2ServiceN67PicupOrder extends Service {

    private String picupDate;
    private String time;
    private String message;
    
    public Bring2ServiceN67PicupOrder() {
        super("bring2_pickup_order", "Pickup Order");
    }

    public String getPicupDate() {
        return picupDate;
    }

    public void setPicupDate(String picupDate) {
        this.picupDate = picupDate;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * Builds on the element from Service.toXML, so the base content comes first and one child per
     * field follows. The picupDate field is written under the element name "date", not under its
     * field name.
     */
    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML(doc);
        
        Element serviceElement = doc.createElement("date");
        serviceElement.appendChild(doc.createTextNode(picupDate));
        element.appendChild(serviceElement);

        serviceElement = doc.createElement("time");
        serviceElement.appendChild(doc.createTextNode(time));
        element.appendChild(serviceElement);
        
        serviceElement = doc.createElement("message");
        serviceElement.appendChild(doc.createTextNode(message));
        element.appendChild(serviceElement);
        
        return element;
    }
    
    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

}
