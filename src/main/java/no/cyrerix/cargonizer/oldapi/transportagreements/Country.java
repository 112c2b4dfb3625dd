/*
 * Wraps one country code listed under a service's disallowed-consignee-countries, kept as raw text
 * without any validation.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class Country {

    @XmlElement(name = "code")
    private String code;

    public String getCode() {
        return code;
    }
}
