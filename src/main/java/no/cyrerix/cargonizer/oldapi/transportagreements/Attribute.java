/*
 * Describes one attribute a service accepts: its identifier, whether it is required and, inside a
 * values wrapper, the allowed values. The required flag is boxed, so it reads null when absent,
 * and a missing values wrapper leaves the array null.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

@XmlAccessorType(XmlAccessType.FIELD)
public class Attribute {

    @XmlElement(name = "identifier")
    private String identifier;

    @XmlElement(name = "required")
    private Boolean required;

    @XmlElementWrapper(name = "values")
    @XmlElement(name = "value")
    private Value[] values;

    public String getIdentifier() {
        return identifier;
    }

    public Boolean getRequired() {
        return required;
    }

    public Value[] getValues() {
        return values;
    }
}
