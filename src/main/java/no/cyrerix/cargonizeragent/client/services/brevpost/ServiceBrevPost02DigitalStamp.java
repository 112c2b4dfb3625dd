/*
 * Carries a stamp code and adds it to the Service XML as a single stamp_code child. The code is
 * supplied at construction and can be replaced through setCode before toXML runs.
 */
package no.cyrerix.cargonizeragent.client.services.brevpost;

import no.cyrerix.cargonizeragent.client.Service;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ServiceBrevPost02DigitalStamp extends Service {

    private String code;

    /**
     * The given code is stored as-is, with no check for null or blank.
     */
    public ServiceBrevPost02DigitalStamp(String code) {
        super( "digital_stamp", "Digital frimerke");
        this.code = code;
    }

    public String multiLineToString() {
        return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    protected Element toXML(Document doc) {
        Element element = super.toXML( doc);

        // stamp_code is appended after whatever Service.toXML already put in the element.
        Element serviceElement = doc.createElement("stamp_code");
        serviceElement.appendChild(doc.createTextNode(getCode()));
        element.appendChild(serviceElement);

        return element;
    }
}
