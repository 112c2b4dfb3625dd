/*
 * JAXB binding for a sequence of XML elements named Category. It is bound directly through its
 * field and exposes the list through a single getter.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCategory", propOrder = {
    "category"
})
public class ArrayOfCategory {

    // nillable lets an entry appear as an explicit nil element.
    @XmlElement(name = "Category", nillable = true)
    protected List<Category> category;

    // Creates the list on first use, so callers never get null and change the content by adding to
    // the returned list, as there is no setter.
    public List<Category> getCategory() {
        if (category == null) {
            category = new ArrayList<Category>();
        }
        return this.category;
    }

}
