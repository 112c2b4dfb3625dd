/*
 * JAXB binding for a list of integers, marshalled as repeated int elements; callers fill it in
 * place through the list that is created on first access.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfInt", propOrder = {
    "_int"
})
public class ArrayOfInt {

    // Named _int because int is a Java keyword; the annotation maps it back to the element name
    // int.
    @XmlElement(name = "int", type = Integer.class)
    protected List<Integer> _int;

    // Creates the list on first call and returns the live list; callers add ids to it.
    public List<Integer> getInt() {
        if (_int == null) {
            _int = new ArrayList<Integer>();
        }
        return this._int;
    }

}
