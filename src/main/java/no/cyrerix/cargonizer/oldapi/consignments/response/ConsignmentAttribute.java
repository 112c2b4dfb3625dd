/*
 * Pairs a value from the reply with the product attribute it belongs to. A Service holds a list of
 * these, and the attribute's identifier says which setting the value is for.
 */
package no.cyrerix.cargonizer.oldapi.consignments.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ConsignmentAttribute {

    @XmlElement(name = "value")
    private String value;

    @XmlElement(name = "product-attribute")
    private ProductAttribute productAttribute;

    public String getValue() {
        return value;
    }

    public ProductAttribute getProductAttribute() {
        return productAttribute;
    }
}
