/*
 * JAXB binding of one e-mail entry: a free-text description and the address itself, both optional
 * and stored without checks.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.company;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the fields directly, and propOrder writes Description before Value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmailAddress", propOrder = { "description", "value" })
public class EmailAddress {

    // Both elements are optional, as in PhoneNumber.
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "Value")
    protected String value;

    public String getDescription() {
        return description;
    }

    // The parameter is named value but it sets description, not the value field.
    public void setDescription(final String value) {
        description = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

}
