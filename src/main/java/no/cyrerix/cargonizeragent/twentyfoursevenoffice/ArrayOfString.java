/*
 * JAXB binding for a list of strings, marshalled as repeated string elements; the list is created
 * on first access and filled in place.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", propOrder = {
    "string"
})
public class ArrayOfString {

    // nillable lets a null entry be written as an empty element marked nil instead of being
    // dropped.
    @XmlElement(nillable = true)
    protected List<String> string;

    // Creates the list on first call and returns the live list; callers add names to it.
    public List<String> getString() {
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
