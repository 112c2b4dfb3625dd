/*
 * Wraps a sequence of Relation elements so JAXB can bind them as one ArrayOfRelation value.
 */
package no.cyrerix.cargonizeragent.twentyfoursevenoffice;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import no.cyrerix.cargonizeragent.twentyfoursevenoffice.client.Relation;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfRelation", propOrder = {
    "relation"
})
public class ArrayOfRelation {

    // With nillable set, an entry can appear as an explicit nil element and becomes a null list
    // member.
    @XmlElement(name = "Relation", nillable = true)
    protected List<Relation> relation;

    // Creates the list on first access and returns the live list; there is no setter, so callers
    // add entries to it directly.
    public List<Relation> getRelation() {
        if (relation == null) {
            relation = new ArrayList<Relation>();
        }
        return this.relation;
    }

}
