/*
 * Extends Part with a routing value, opening hours and a distance text. toXML reuses the inherited
 * Part output and appends a customer-number child holding routing. toString gives a short label
 * for display.
 */
package no.cyrerix.cargonizeragent.client;

import java.util.List;

import no.cyrerix.cargonizeragent.util.WordUtil;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Service point written to XML as "service_partner".
 */
public class DeliveryPoint extends Part {

    private String routing;
    /**
     * Not set by the constructor and not written by toXML; stays null until setDpohList is called.
     */
    private List<DeliveryPointOpeningHours> dpohList;
    private String distance;

    /**
     * Name, country and postcode go to the super constructor and are then set again through
     * setters, together with number, both address lines and city.
     */
    public DeliveryPoint(String number, String routing, String name, String address1, String address2, String country, String postCode, String city) {
        super(name, country, postCode);
        this.routing = routing;
        setNumber(number);
        setAddress1(address1);
        setAddress2(address2);
        setCountry(country);
        setPostCode(postCode);
        setCity(city);
        setName(name);

    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    @Override
    public String toString() {
        // The match is case-sensitive; a name containing "custom" shows only the capitalized name,
        // with no city or distance.
        if (getName().contains("custom"))
            return WordUtil.capitalize(getName());
        
        String text = WordUtil.capitalize(getName()) + "\n- " + WordUtil.capitalize(getCity());
        
        // distance is added only when it is non-null and not blank after trimming, giving the
        // capitalized name, a newline, "- " plus the city, and " - " plus the distance.
        if (this.distance != null){
            if (!this.distance.trim().isEmpty()){
                text = text +" - " + this.distance ;
            }
        }
        
        return text;       
    }

    public String getRouting() {
        return routing;
    }

    protected Element toXML(Document doc) {
        Element element = doc.createElement("service_partner");
        element = toXML(doc, element);
        // The routing value is written as the text of a customer-number child element.
        Element routingElement = doc.createElement("customer-number");
        routingElement.appendChild(doc.createTextNode(routing));
        element.appendChild(routingElement);
        return element;
    }

    public List<DeliveryPointOpeningHours> getDpohList() {
        return this.dpohList;
    }

    public void setDpohList(List<DeliveryPointOpeningHours> dpohList) {
        this.dpohList = dpohList;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
