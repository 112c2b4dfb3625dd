/*
 * Holds the type, message and stack-trace text of an error reported by the remote service, as a
 * JAXB-bound value with plain getters and setters.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the three protected fields directly, emitting them as
 * Type, Message and StackTrace in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "APIException", propOrder = {
    "type",
    "message",
    "stackTrace"
})
public class APIException {

    @XmlElement(name = "Type")
    protected String type;

    @XmlElement(name = "Message")
    protected String message;

    @XmlElement(name = "StackTrace")
    protected String stackTrace;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String value) {
        this.stackTrace = value;
    }

}
