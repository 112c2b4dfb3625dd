/*
 * Holds one item type a product offers. Its id is kept as text rather than a number, and its two
 * display names come from the name-en and name-no elements.
 */
package no.cyrerix.cargonizer.oldapi.transportagreements;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemType {

    @XmlElement(name = "id")
    private String id;

    @XmlElement(name = "name-en")
    private String nameEn;

    @XmlElement(name = "name-no")
    private String nameNo;

    public String getId() {
        return id;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getNameNo() {
        return nameNo;
    }
}
