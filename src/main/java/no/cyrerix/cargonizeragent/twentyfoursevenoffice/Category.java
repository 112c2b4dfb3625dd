/*
 * Binds a category record (a numeric id, a name and two flags for showing contacts and companies)
 * to and from XML through JAXB field access.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Category", propOrder = {
    "id",
    "name",
    "showContact",
    "showCompany"
})

public class Category {

    // The declared default is Integer.MIN_VALUE and applies to an empty Id element; an absent Id
    // element leaves the field null.
    @XmlElement(name = "Id", defaultValue = "-2147483648")
    protected Integer id;

    @XmlElement(name = "Name", defaultValue = "")
    protected String name;

    @XmlElement(name = "ShowContact", defaultValue = "false")
    protected Boolean showContact;

    @XmlElement(name = "ShowCompany", defaultValue = "false")
    protected Boolean showCompany;

    public Integer getId() {
        return id;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // The flag getters return the Boolean wrapper, so null comes back when the element was absent,
    // and unboxing that into a boolean throws NullPointerException.
    public Boolean isShowContact() {
        return showContact;
    }

    public void setShowContact(Boolean value) {
        this.showContact = value;
    }

    public Boolean isShowCompany() {
        return showCompany;
    }

    public void setShowCompany(Boolean value) {
        this.showCompany = value;
    }

}
